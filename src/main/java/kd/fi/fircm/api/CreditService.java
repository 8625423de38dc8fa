/*
 * Serves the credit web API through the bill web-API plugin hook. doCustomService takes the method
 * name from the last URL segment and sends the query-string map to ICreditWebApiService through
 * the inherited invokeTaskService. It then returns the result as JSON.
 */
package kd.fi.fircm.api;

import java.util.Map;
import java.util.regex.Pattern;

import kd.bos.bill.IBillWebApiPlugin;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.api.WebApiContext;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.fi.fircm.api.customerbase.FircmCustomerApi;

public class CreditService extends FircmCustomerApi implements IBillWebApiPlugin {
    private static final Log log = LogFactory.getLog(CreditService.class);

    public String getVersion() {
        return "2.0";
    }

    @Override
    public ApiResult doCustomService(WebApiContext ctx) {
        try {
            Map<String, Object> requestParam = ctx.getQueryString();
            String serviceMethodName = getServiceMethodName(ctx);
            log.info("调用的接口:" + serviceMethodName + ",请求参数：" + SerializationUtils.toJsonString(requestParam));
            // The whole parameter map is passed as one argument, so the target method must accept
            // a single Map.
            Object ret = invokeTaskService(serviceMethodName, requestParam);
            // A null result still counts as success, with an empty JSON object as the body.
            if (ret == null) {
                return ApiResult.success("{}");
            }
            return ApiResult.success(SerializationUtils.toJsonString(ret));
        } catch (KDException kdException) {
            // Only KDException becomes an error result; any other exception propagates out of this
            // method.
            return ApiResult.ex(kdException, false);
        }
    }

    // The service method name is the last path segment of the request URL
    private String getServiceMethodName(WebApiContext ctx) {
        String url = ctx.getRequestURL();
        String quote = Pattern.quote("/");
        // Example: a URL ending in "/fircm/getScore" yields "getScore". A trailing slash does not
        // change this, because String.split drops trailing empty strings.
        return url.split(quote)[url.split(quote).length - 1];
    }

}
