/*
 * Calls CreditOpenApiService directly with requests parsed from JSON, then checks the returned
 * result and the rows the call left in QueryServiceHelper's in-memory entities. Those rows stay in
 * the shared map for the life of the JVM, so each write test uses its own bill number. The failure
 * cases expect a 400 result and no stored row. The last test runs Bean Validation itself to check
 * the pattern constraints that reject a pipe.
 */
package kd.fi.fircm.api.openapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import javax.validation.Validation;
import javax.validation.Validator;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

class CreditOpenApiServiceTest {

    private final CreditOpenApiService service = new CreditOpenApiService();

    /**
     * Test JSON uses single quotes to avoid escaping, and each is swapped for a double quote
     * before parsing, so no value may contain an apostrophe.
     */
    static <T> T request(String json, Class<T> type) {
        return SerializationUtils.fromJsonString(json.replace('\'', '"'), type);
    }

    static JsonNode json(Object result) throws IOException {
        return new ObjectMapper().readTree(SerializationUtils.toJsonString(result));
    }

    /**
     * nameValues are property and value pairs, and each pair becomes an equality filter. Example:
     * ("billId","1001","userId","100001") gives two filters, and a row matches only if both agree.
     * Values are strings because rows are compared by their text, which is why a stored list is
     * expected as "[11, 12]". A trailing name with no value is dropped by the integer division.
     */
    static boolean recorded(String entity, String... nameValues) {
        QFilter[] filters = new QFilter[nameValues.length / 2];
        for (int i = 0; i < filters.length; i++) {
            filters[i] = new QFilter(nameValues[2 * i], "=", nameValues[2 * i + 1]);
        }
        return QueryServiceHelper.exists(entity, filters);
    }

    @Test
    void directCreditPointsReachesTheCreditService() throws IOException {
        JsonNode result = json(service.directCreditPoints(request(
                "{'billId':'1001','billType':'expense_bill','billNumber':'EB-D1','userId':100001}", DirectCreditPointRequest.class)));
        assertTrue(result.get("status").asBoolean());
        // The stored row holds the bill type under billNumber and the bill's own number under
        // billNo, so expense_bill and EB-D1 are looked up under those names.
        assertTrue(recorded("fircm_directpoint", "billId", "1001", "billNumber", "expense_bill", "billNo", "EB-D1", "userId", "100001"));
    }

    @Test
    void deductCreditPointsReachesTheCreditService() throws IOException {
        JsonNode result = json(service.deductCreditPoints(request("{'billId':'1001','billType':'expense_bill','billNumber':'EB-D2',"
                + "'userId':100001,'subScoreRuleIds':[11,12],'modifySource':'2','description':'late'}", DeductCreditPointRequest.class)));
        assertTrue(result.get("status").asBoolean());
        assertTrue(recorded("fircm_deductpoint", "billNumber", "expense_bill", "billNo", "EB-D2",
                "subScoreRuleIds", "[11, 12]", "modifySource", "2", "description", "late"));
    }

    @Test
    void imageMinusCreditPointsSendsTheBillTypeAsBillNumber() throws IOException {
        JsonNode result = json(service.imageMinusCreditPoints(request(
                "{'billId':'1002','billType':'expense_bill','billNumber':'EB-I1','userId':100001,'offset':3}", ImageMinusCreditPointRequest.class)));
        assertTrue(result.get("status").asBoolean());
        assertTrue(recorded("fircm_minuspoint", "billId", "1002", "billNumber", "expense_bill", "billNo", "EB-I1", "userId", "100001", "offset", "3"));
    }

    @Test
    void querySubScoreRuleListsTheRulesOfBillTypeAndAuditType() throws IOException {
        // data is compared as raw JSON, so the ids must come back as numbers, not strings.
        assertEquals("[11,12]", json(service.querySubScoreRule("expense_bill", "0")).get("data").toString());
    }

    @Test
    void isConfigCreditArgTellsWhetherTheBillTypeHasCreditArguments() throws IOException {
        assertTrue(json(service.isConfigCreditArg("expense_bill")).get("data").asBoolean());
    }

    @Test
    void commonValidateRejectsUnknownBillTypeUserAndBill() throws IOException {
        // Each case breaks one check: a bill type with no credit arguments, a user with no credit
        // file, and a bill id not found in the bill type's entity. The second column is the
        // expected message after the "Operation failed:" prefix.
        String[][] cases = {
                {"'billId':'2001','billType':'travel_bill','userId':100001", "travel_bill does not exist in fircm_creditarg."},
                {"'billId':'1001','billType':'expense_bill','userId':5", "5 does not exist in task_creditfiles."},
                {"'billId':'9999','billType':'expense_bill','userId':100001", "9999 does not exist in expense_bill."}};
        for (String[] c : cases) {
            JsonNode result = json(service.directCreditPoints(request("{" + c[0] + ",'billNumber':'EB-X'}", DirectCreditPointRequest.class)));
            assertEquals(false, result.get("status").asBoolean());
            assertEquals("400", result.get("errorCode").asText());
            assertEquals("Operation failed:" + c[1], result.get("message").asText());
        }
        // All three rejected calls use bill number EB-X, so this one lookup shows that none of
        // them stored a row.
        assertEquals(false, recorded("fircm_directpoint", "billNo", "EB-X"));
    }

    @Test
    void patternsRejectThePipe() throws Exception {
        // ParameterMessageInterpolator builds messages without an expression language
        // implementation on the classpath.
        Validator validator = Validation.byDefaultProvider().configure()
                .messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();
        // Expects one violation for each: the pipe breaks the pattern on the modifySource field
        // and on querySubScoreRule's second parameter.
        assertEquals(1, validator.validateValue(DeductCreditPointRequest.class, "modifySource", "|").size());
        assertEquals(1, validator.forExecutables().validateParameters(service, CreditOpenApiService.class
                .getMethod("querySubScoreRule", String.class, String.class), new Object[]{"expense_bill", "|"}).size());
    }
}
