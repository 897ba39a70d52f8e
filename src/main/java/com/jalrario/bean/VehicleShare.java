/*
 * Describes one vehicle-sharing arrangement: a time window, per-kilometre, per-minute and penalty
 * prices, owner contact, plate, device and model data, and two int status codes. It extends Base,
 * and every private field is reached through a plain getter and setter with no checks. Times
 * appear twice, as StartTime, EndTime and CreatedTime and as strStartTime, strEndTime and
 * strCreatedTime, and no code here keeps each pair in step.
 */
package com.jalrario.bean;

/**
 * @describe 车辆共享信息
 */
public class VehicleShare extends Base {

    /**
     * This field's accessors are getID and setID, so bean tools that derive names from accessors
     * see a property called ID, not Id.
     */
    private String Id;//车辆ID
    private String VehicleId;//
    private String StartTime;//开始时间
    private String EndTime;//结束时间
    /**
     * All three prices are text, so any fare calculation must parse them and handle null or
     * non-numeric values.
     */
    private String MileagePrice;//里程每公里单价
    private String MinutePrice;//时间每分钟单价
    private String PenaltyPrice;//拖车费
    /**
     * Starts at 0, which by the list above reads as view-only; the setter accepts any int,
     * including values outside that list.
     */
    private int IsEnable;//1:启用，0:只能查看不能启用，对共享时间内有效 -3:车主拒绝您的共享申请 -2：未共享不能操作
    private String CreatedTime;//创建时间
    private String Code;
    private String CarOwnerId;//操作人ID
    /**
     * The coding is inverted: 0 means the device owner acted, so the default 0 reads as the owner
     * until the field is set to 1.
     */
    private int IsPersonal;//是否是车机拥有人操作 1否 0是
    /**
     * Owner name and telephone are plain strings with no format check.
     */
    private String CarOwnerName;// 操作人姓名
    private String CarOwnerTel;//操作人电话
    private String PlateNumber;//车牌号
    private String SN;//车机SN码
    private String SerialCode;//车系编码
    private String SerialName;//车系名称
    /**
     * Model code and name, like SerialCode and SerialName, are stored as given with no lookup.
     */
    private String ModelCode;
    private String ModelName;
    private String CompanyId;
    /**
     * setStartTime does not touch strStartTime, nor the reverse; a caller that reads both forms
     * must set both.
     */
    private String strStartTime;
    private String strEndTime;
    private String strCreatedTime;
    /**
     * Starts at 0, read as not yet agreed. It is independent of IsEnable, so State can be 1 while
     * IsEnable holds -2.
     */
    private int State;//1:同意， 0：未同意，-1 拒绝

    public String getID() {
        return Id;
    }

    public void setID(String id) {
        this.Id = id;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public String getMileagePrice() {
        return MileagePrice;
    }

    public void setMileagePrice(String mileagePrice) {
        MileagePrice = mileagePrice;
    }

    public String getMinutePrice() {
        return MinutePrice;
    }

    public void setMinutePrice(String minutePrice) {
        MinutePrice = minutePrice;
    }

    public String getPenaltyPrice() {
        return PenaltyPrice;
    }

    public void setPenaltyPrice(String penaltyPrice) {
        PenaltyPrice = penaltyPrice;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getStrCreatedTime() {
        return strCreatedTime;
    }

    public void setStrCreatedTime(String strCreatedTime) {
        this.strCreatedTime = strCreatedTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getCarOwnerId() {
        return CarOwnerId;
    }

    public void setCarOwnerId(String carOwnerId) {
        CarOwnerId = carOwnerId;
    }

    public int getIsPersonal() {
        return IsPersonal;
    }

    public void setIsPersonal(int isPersonal) {
        IsPersonal = isPersonal;
    }

    public String getCarOwnerName() {
        return CarOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        CarOwnerName = carOwnerName;
    }

    public String getCarOwnerTel() {
        return CarOwnerTel;
    }

    public void setCarOwnerTel(String carOwnerTel) {
        CarOwnerTel = carOwnerTel;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getSerialCode() {
        return SerialCode;
    }

    public void setSerialCode(String serialCode) {
        SerialCode = serialCode;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    public String getModelCode() {
        return ModelCode;
    }

    public void setModelCode(String modelCode) {
        ModelCode = modelCode;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }
}
