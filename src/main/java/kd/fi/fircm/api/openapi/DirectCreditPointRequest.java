/*
 * Holds the body of a direct credit point request: three string identifiers and a user id with
 * getters and setters, and a toString that prints all four. The @Length limits are Bean Validation
 * constraints, checked only where a validator inspects the object, and the setters accept any
 * value.
 */
package kd.fi.fircm.api.openapi;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

import org.hibernate.validator.constraints.Length;

@ApiModel
public class DirectCreditPointRequest {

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
     * A boxed Long: an absent value stays null rather than 0, and no limit applies to it.
     */
    @ApiParam(value = "用户id", required = true)
    private Long userId;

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

    public String toString() {
        return "DirectCreditPointRequest{" +
                "billId='" + this.billId + '\'' +
                ", billType='" + this.billType + '\'' +
                ", billNumber='" + this.billNumber + '\'' +
                ", userId=" + this.userId +
                '}';
    }
}
