// Stand-in for the platform's OpenAPI exception.
package kd.bos.openapi.common.exception;

import kd.bos.openapi.common.constant.ApiErrorCode;

public class OpenApiException extends RuntimeException {

    public OpenApiException(ApiErrorCode errorCode, String message, Object... args) {
        super(message);
    }
}
