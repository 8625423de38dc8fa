// Stand-in for the platform's custom web API plug-in interface.
package kd.bos.bill;

import kd.bos.entity.api.ApiResult;
import kd.bos.entity.api.WebApiContext;

public interface IBillWebApiPlugin {

    ApiResult doCustomService(WebApiContext ctx);
}
