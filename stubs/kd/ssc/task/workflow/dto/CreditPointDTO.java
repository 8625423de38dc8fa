// Stand-in for the task app's credit point DTO: billNumber holds the bill type, billNo the bill's number.
package kd.ssc.task.workflow.dto;

public class CreditPointDTO {

    private String billId;

    private String billNumber;

    private String billNo;

    private Long userId;

    public CreditPointDTO(String billId, String billNumber, String billNo, Long userId) {
        this.billId = billId;
        this.billNumber = billNumber;
        this.billNo = billNo;
        this.userId = userId;
    }

    public String getBillId() {
        return this.billId;
    }

    public String getBillNumber() {
        return this.billNumber;
    }

    public Long getUserId() {
        return this.userId;
    }
}
