// Stand-in for the platform's OpenAPI error code.
package kd.bos.openapi.common.constant;

public class ApiErrorCode {

    private final String statusCode;

    private ApiErrorCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static ApiErrorCode fromStatusCode(String statusCode) {
        return new ApiErrorCode(statusCode);
    }
}
