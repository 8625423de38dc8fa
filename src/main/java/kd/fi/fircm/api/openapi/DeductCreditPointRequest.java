/*
 * Request body for deductCreditPoints. It carries the bill identity, the user whose credit is
 * reduced, the deduction rule ids and the modify source. @Valid on the endpoint parameter enforces
 * the declared bean-validation constraints on these fields.
 */
package kd.fi.fircm.api.openapi;

import java.util.List;

import javax.validation.constraints.Pattern;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

import org.hibernate.validator.constraints.Length;

@ApiModel
public class DeductCreditPointRequest {

    private static final long serialVersionUID = -466642933779965758L;

    @Length(max = 32)
    @ApiParam(value = "业务单据id", required = true)
    private String billId;

    @Length(max = 30)
    @ApiParam(value = "单据类型标识", required = true)
    private String billType;

    @Length(max = 30)
    @ApiParam(value = "单据编号", required = true)
    private String billNumber;

    /**
     * The endpoint passes this into the DTO, and it must exist in task_creditfiles.
     */
    @ApiParam(value = "用户id", required = true)
    private Long userId;

    /**
     * Forwarded to the service as the list itself. An empty list passes every annotation here.
     */
    @ApiParam(value = "审核信用扣分规则id", required = true)
    private List<Long> subScoreRuleIds;

    @Pattern(regexp = "[24]")
    @ApiParam(value = "变更来源", required = true)
    private String modifySource;

    @ApiParam("描述")
    @Length(max = 50)
    private String description;

    /**
     * Optional according to its annotation, unlike the fields above.
     */
    @ApiParam("历史任务id")
    private Long hisTaskId;

    public String getBillId() {
        return this.billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillType() {
        return this.billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillNumber() {
        return this.billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getSubScoreRuleIds() {
        return this.subScoreRuleIds;
    }

    public void setSubScoreRuleIds(List<Long> subScoreRuleIds) {
        this.subScoreRuleIds = subScoreRuleIds;
    }

    public String getModifySource() {
        return this.modifySource;
    }

    public void setModifySource(String modifySource) {
        this.modifySource = modifySource;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getHisTaskId() {
        return this.hisTaskId;
    }

    /**
     * Takes a primitive long while the field and getter use Long, so this setter cannot reset the
     * value to null.
     */
    public void setHisTaskId(long hisTaskId) {
        this.hisTaskId = hisTaskId;
    }

    /**
     * The endpoint's info log uses this, so every field, description included, is written to the
     * log.
     */
    public String toString() {
        return "DeductCreditPointRequest{" +
                "billId='" + this.billId + '\'' +
                ", billType='" + this.billType + '\'' +
                ", billNumber='" + this.billNumber + '\'' +
                ", userId=" + this.userId +
                ", subScoreRuleIds=" + this.subScoreRuleIds +
                ", modifySource='" + this.modifySource + '\'' +
                ", description='" + this.description + '\'' +
                ", hisTaskId=" + this.hisTaskId +
                '}';
    }
}
