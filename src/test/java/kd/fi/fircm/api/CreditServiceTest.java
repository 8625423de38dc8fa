/*
 * Checks that CreditService.doCustomService, given a request URL and a fixed query map, returns a
 * successful result carrying the named method's output, or a failed result naming a method it
 * cannot find.
 */
package kd.fi.fircm.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.api.WebApiContext;

class CreditServiceTest {

    /**
     * Sends billType expense_bill and auditType 1 with every call, and reads the serialized result
     * back as a JSON tree so its fields can be checked by name.
     */
    private static JsonNode call(String url) throws IOException {
        Map<String, Object> query = new HashMap<>();
        query.put("billType", "expense_bill");
        query.put("auditType", "1");
        WebApiContext ctx = new WebApiContext();
        ctx.setRequestURL(url);
        ctx.setQueryString(query);
        return new ObjectMapper().readTree(SerializationUtils.toJsonString(new CreditService().doCustomService(ctx)));
    }

    @Test
    void theLastUrlSegmentNamesTheCreditTaskMethod() throws IOException {
        JsonNode result = call("/kapi/v2/fircm/getSubScoreRuleIdsByBillNumAndType");
        assertEquals(true, result.get("success").asBoolean());
        // The rule list arrives as text in data, so it is compared as "[13]".
        assertEquals("[13]", result.get("data").asText());
    }

    @Test
    void anUnknownMethodGivesAFailedResult() throws IOException {
        JsonNode result = call("/kapi/v2/fircm/noSuchMethod");
        assertEquals(false, result.get("success").asBoolean());
        assertEquals(true, result.get("message").asText().contains("noSuchMethod"));
    }
}
