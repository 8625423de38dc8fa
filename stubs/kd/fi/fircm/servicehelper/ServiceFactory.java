// Stand-in for the credit app's services: answers from the QueryServiceHelper data and records each change asked for.
package kd.fi.fircm.servicehelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class ServiceFactory {

    public static Object getService(String serviceName) {
        if ("ICreditService".equals(serviceName)) {
            return new CreditService();
        }
        if ("ICreditWebApiService".equals(serviceName)) {
            return new CreditWebApiService();
        }
        throw new IllegalArgumentException("No service " + serviceName);
    }

    public static class CreditService {

        public Boolean isConfigCreditArg(String billType) {
            return QueryServiceHelper.exists("fircm_creditarg", new QFilter[]{new QFilter("bizbill", "=", billType)});
        }

        public List<Long> getSubScoreRuleIdsByBillNumAndType(String billType, String auditType) {
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> rule : QueryServiceHelper.rows("fircm_subscorerule")) {
                if (rule.get("billtype").equals(billType) && rule.get("audittype").equals(auditType)) {
                    ids.add(((Number) rule.get("id")).longValue());
                }
            }
            return ids;
        }

        public void directCreditPoints(String creditPointDto) {
            record("fircm_directpoint", creditPointDto);
        }

        public void deductCreditPoints(List<Long> subScoreRuleIds, String modifySource, String creditPointDto, String description) {
            Map<String, Object> row = record("fircm_deductpoint", creditPointDto);
            row.put("subScoreRuleIds", subScoreRuleIds);
            row.put("modifySource", modifySource);
            row.put("description", description);
        }

        public void minusCreditPoints(String creditPointDto, Integer offset) {
            record("fircm_minuspoint", creditPointDto).put("offset", offset);
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> record(String entity, String creditPointDto) {
            Map<String, Object> row = SerializationUtils.fromJsonString(creditPointDto, Map.class);
            QueryServiceHelper.rows(entity).add(row);
            return row;
        }
    }

    public static class CreditWebApiService {

        public Boolean isConfigCreditArg(Map<String, Object> param) {
            return new CreditService().isConfigCreditArg((String) param.get("billType"));
        }

        public List<Long> getSubScoreRuleIdsByBillNumAndType(Map<String, Object> param) {
            return new CreditService().getSubScoreRuleIdsByBillNumAndType((String) param.get("billType"), (String) param.get("auditType"));
        }
    }
}
