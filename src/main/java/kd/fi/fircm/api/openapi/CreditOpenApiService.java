/*
 * Publishes credit-point endpoints under /openapi/fircm. The three POST endpoints build a
 * CreditPointDTO from the request and run CreditOpenApiHelper.commonValidate. They then serialize
 * a payload to JSON and dispatch it by method name to ICreditService. The two GET endpoints
 * forward their query parameters unchanged. Every endpoint catches any Exception, validation
 * failures included, logs the stack trace and returns a failure result with code "400" and the
 * exception message after "Operation failed:".
 */
package kd.fi.fircm.api.openapi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiGetMapping;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.fi.fircm.api.customerbase.FircmCustomerApi;
import kd.fi.fircm.api.helper.CreditOpenApiHelper;
import kd.fi.fircm.exception.ExceptionUtil;
import kd.ssc.task.workflow.dto.CreditPointDTO;

@ApiController(value = "fircm", desc = "报账信用管理OpenApi")
@ApiMapping("/openapi/fircm")
public class CreditOpenApiService extends FircmCustomerApi implements Serializable {

    private static final Log log = LogFactory.getLog(CreditOpenApiService.class);

    private static final long serialVersionUID = -14258846243698401L;

    @ApiPostMapping(value = "/directCreditPoints", desc = "信用按单加分")
    public CustomApiResult<String> directCreditPoints(
            @Valid @NotNull @ApiParam(value = "信用加分请求") DirectCreditPointRequest request) {
        // The request's toString supplies the logged field values.
        log.info(String.format("directCreditPoints, parameter:%s", request));
        try {
            CreditPointDTO dto = new CreditPointDTO(request.getBillId(), request.getBillType(),
                    request.getBillNumber(), request.getUserId());
            // If the credit argument, the user's credit file or the bill is missing, this throws.
            // The service call is then skipped and the catch returns the failure.
            CreditOpenApiHelper.commonValidate(dto);
            String creditPointDtoStr = SerializationUtils.toJsonString(dto);
            invokeFircmService(CreditOpenApiHelper.DIRECT_POINT_METHOD, creditPointDtoStr);
        } catch (Exception e) {
            // The stack trace goes only to the log; the caller receives just the exception
            // message.
            String stackTrace = ExceptionUtil.getStackTrace(e, 1000);
            log.error(String.format("directCreditPoints error, msg:%s", stackTrace));
            return CustomApiResult.fail(CreditOpenApiHelper.SERVER_ERROR_CODE,
                    CreditOpenApiHelper.SERVER_ERROR_MSG + e.getMessage());
        }
        // Success carries only the fixed "Operation succeeded." text; the value returned by the
        // service is discarded.
        return CustomApiResult.success(CreditOpenApiHelper.SERVER_SUCCESS_MSG);
    }

    @ApiPostMapping(value = "/deductCreditPoints", desc = "信用审单扣分")
    public CustomApiResult<String> deductCreditPoints(
            @Valid @NotNull @ApiParam(value = "信用扣分请求") DeductCreditPointRequest request) {
        log.info(String.format("deductCreditPoints, parameter:%s", request));
        try {
            CreditPointDTO dto = new CreditPointDTO(request.getBillId(), request.getBillType(),
                    request.getBillNumber(), request.getUserId());
            CreditOpenApiHelper.commonValidate(dto);
            // Rule ids, modify source and description are forwarded as given; commonValidate
            // checks only the fields held in the DTO.
            List<Long> subScoreRuleIds = request.getSubScoreRuleIds();
            String modifySource = request.getModifySource();
            String creditPointDtoStr = SerializationUtils.toJsonString(dto);
            String description = request.getDescription();
            // The arguments are positional, so their order must match the parameter order of
            // deductCreditPoints on ICreditService.
            invokeFircmService(CreditOpenApiHelper.DEDUCT_POINT_METHOD,
                    subScoreRuleIds, modifySource, creditPointDtoStr, description);
        } catch (Exception e) {
            String stackTrace = ExceptionUtil.getStackTrace(e, 1000);
            log.error(String.format("deductCreditPoints error, msg:%s", stackTrace));
            return CustomApiResult.fail(CreditOpenApiHelper.SERVER_ERROR_CODE,
                    CreditOpenApiHelper.SERVER_ERROR_MSG + e.getMessage());
        }
        return CustomApiResult.success(CreditOpenApiHelper.SERVER_SUCCESS_MSG);
    }

    @ApiPostMapping(value = "/imageMinusCreditPoints", desc = "影像扣分")
    public CustomApiResult<String> imageMinusCreditPoints(
            @Valid @NotNull @ApiParam(value = "影像扣分请求") ImageMinusCreditPointRequest request) {
        log.info(String.format("imageMinusCreditPoints, parameter:%s", request));
        try {
            CreditPointDTO dto = new CreditPointDTO(request.getBillId(), request.getBillType(),
                    request.getBillNumber(), request.getUserId());
            CreditOpenApiHelper.commonValidate(dto);
            // This endpoint sends a plain map instead of the serialized DTO. Its keys billId,
            // billNumber, billNo and userId are filled from the request's billId, billType,
            // billNumber and userId in that order.
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("billId", request.getBillId());
            paramMap.put("billNumber", request.getBillType());
            paramMap.put("billNo", request.getBillNumber());
            // userId is sent as a string. If a null userId gets this far, this call throws and the
            // catch reports it like any other error.
            paramMap.put("userId", request.getUserId().toString());
            String creditPointDtoStr = SerializationUtils.toJsonString(paramMap);
            // offset, the number of days the image has not been uploaded, goes as a second
            // argument next to the JSON string.
            invokeFircmService(CreditOpenApiHelper.IMAGE_MINUS_POINT_METHOD,
                    creditPointDtoStr, request.getOffset());
        } catch (Exception e) {
            String stackTrace = ExceptionUtil.getStackTrace(e, 1000);
            log.error(String.format("imageMinusCreditPoints error, msg:%s", stackTrace));
            return CustomApiResult.fail(CreditOpenApiHelper.SERVER_ERROR_CODE,
                    CreditOpenApiHelper.SERVER_ERROR_MSG + e.getMessage());
        }
        return CustomApiResult.success(CreditOpenApiHelper.SERVER_SUCCESS_MSG);
    }

    @ApiGetMapping(value = "/querySubScoreRule", desc = "查询审核信用扣分规则")
    public CustomApiResult<List<Long>> querySubScoreRule(@ApiParam(value = "单据类型标识", required = true) String billType, @Pattern(regexp = "[01]") @ApiParam(value = "审核类型", required = true) String auditType) {
        log.info(String.format("querySubScoreRule, billNumber:%s, type:%s", billType, auditType));
        List<Long> results;
        try {
            // Whatever the dispatch returns, null included, is cast unchecked and wrapped as a
            // success.
            results = invokeFircmService(CreditOpenApiHelper.QUERY_SUBSCORERULE_ID, billType, auditType);
        } catch (Exception e) {
            String stackTrace = ExceptionUtil.getStackTrace(e, 1000);
            log.error(String.format("querySubScoreRule error, msg:%s", stackTrace));
            return CustomApiResult.fail(CreditOpenApiHelper.SERVER_ERROR_CODE,
                    CreditOpenApiHelper.SERVER_ERROR_MSG + e.getMessage());
        }
        return CustomApiResult.success(results);
    }

    @ApiGetMapping(value = "/isConfigCreditArg", desc = "单据是否配置信用参数")
    public CustomApiResult<Boolean> isConfigCreditArg(@Valid @ApiParam(value = "单据类型标识", required = true) String billType) {
        log.info(String.format("isConfigCreditArg, billNumber:%s", billType));
        Boolean result;
        try {
            // As above, the dispatch result is cast unchecked to Boolean and wrapped as a success
            // even when null.
            result = invokeFircmService(CreditOpenApiHelper.IS_CONFIG_ARG, billType);
        } catch (Exception e) {
            String stackTrace = ExceptionUtil.getStackTrace(e, 1000);
            log.error(String.format("isConfigCreditArg error, msg:%s", stackTrace));
            return CustomApiResult.fail(CreditOpenApiHelper.SERVER_ERROR_CODE,
                    CreditOpenApiHelper.SERVER_ERROR_MSG + e.getMessage());
        }
        return CustomApiResult.success(result);
    }
}
