// Stand-in for the platform's web API result.
package kd.bos.entity.api;

import kd.bos.exception.KDException;

public class ApiResult {

    private boolean success;

    private String message;

    private String data;

    public static ApiResult success(String data) {
        ApiResult result = new ApiResult();
        result.success = true;
        result.data = data;
        return result;
    }

    public static ApiResult ex(KDException e, boolean showStackTrace) {
        ApiResult result = new ApiResult();
        result.message = e.getMessage();
        return result;
    }
}
