/*
 * Holds the dispatch method names and response texts that the credit OpenAPI endpoints share, and
 * checks a point request before any score change. commonValidate runs three existence queries in
 * turn and throws OpenApiException with code "400" at the first miss. Callers therefore reach the
 * service call only when all three checks pass.
 */
package kd.fi.fircm.api.helper;

import kd.bos.openapi.common.constant.ApiErrorCode;
import kd.bos.openapi.common.exception.OpenApiException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.ssc.task.workflow.dto.CreditPointDTO;

public class CreditOpenApiHelper {

	/**
	 * These names go to invokeFircmService, and each must match a method name on ICreditService
	 * exactly.
	 */
	public static final String DIRECT_POINT_METHOD = "directCreditPoints";

	public static final String DEDUCT_POINT_METHOD = "deductCreditPoints";

	public static final String IMAGE_MINUS_POINT_METHOD = "minusCreditPoints";

	public static final String QUERY_SUBSCORERULE_ID = "getSubScoreRuleIdsByBillNumAndType";

	public static final String IS_CONFIG_ARG = "isConfigCreditArg";

	/**
	 * Used both as the code of the thrown OpenApiException and as the failure code of
	 * CustomApiResult.
	 */
	public static final String SERVER_ERROR_CODE = "400";

	public static final String SERVER_ERROR_MSG = "Operation failed:";

	public static final String SERVER_SUCCESS_MSG = "Operation succeeded.";

	public static void commonValidate(CreditPointDTO dto) {
		checkBillNumberExist(dto);
		checkUserIdExist(dto);
		// Runs last because it queries the entity named by the bill number, and the first check
		// has already confirmed that this bill number appears in fircm_creditarg.
		checkBillExist(dto);
	}

	private static void checkBillNumberExist(CreditPointDTO dto) {
		// Matches the DTO's bill number against the bizbill field of the credit argument records.
		QFilter billNumberFilter = new QFilter("bizbill", "=", dto.getBillNumber());
		boolean exists = QueryServiceHelper.exists("fircm_creditarg", new QFilter[] { billNumberFilter });
		if (exists) {
			return;
		}
		throw new OpenApiException(ApiErrorCode.fromStatusCode(SERVER_ERROR_CODE),
				String.format("%s does not exist in fircm_creditarg.", dto.getBillNumber()));
	}

	private static void checkUserIdExist(CreditPointDTO dto) {
		QFilter userIdFilter = new QFilter("user", "=", dto.getUserId());
		boolean exists = QueryServiceHelper.exists("task_creditfiles", new QFilter[] { userIdFilter });
		if (exists) {
			return;
		}
		throw new OpenApiException(ApiErrorCode.fromStatusCode(SERVER_ERROR_CODE),
				String.format("%s does not exist in task_creditfiles.", dto.getUserId()));
	}

	private static void checkBillExist(CreditPointDTO dto) {
		// Looks up the bill id as a key inside the entity named by the DTO's bill number.
		boolean exists = QueryServiceHelper.exists(dto.getBillNumber(), dto.getBillId());
		if (exists) {
			return;
		}
		throw new OpenApiException(ApiErrorCode.fromStatusCode(SERVER_ERROR_CODE),
				String.format("%1$s does not exist in %2$s.", dto.getBillId(), dto.getBillNumber()));
	}
}
