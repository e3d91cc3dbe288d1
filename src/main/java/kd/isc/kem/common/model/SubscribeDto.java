/*
 * Serializable description of one event subscription: the event and data source codes, the PBC
 * flow definition to start, and its retry settings. It has plain getters and setters with no
 * validation. Java serialization of an instance also needs the Retry value to be serializable.
 */
package kd.isc.kem.common.model;

import java.io.Serializable;

import kd.isc.kem.common.constants.Retry;

/**
 * 类说明： 事件订阅信息
 *
 */
public class SubscribeDto implements Serializable {

    /**
     * 事件编码
     */
    private String eventNumber;

    /**
     * 数据源编码
     */
    private String dataSourceNumber;

    /**
     * pbc流程定义ID
     */
    private long pbcFlowDefineId;

    /**
     * 重试设置
     */
    private Retry retry;

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getDataSourceNumber() {
        return dataSourceNumber;
    }

    public void setDataSourceNumber(String dataSourceNumber) {
        this.dataSourceNumber = dataSourceNumber;
    }

    /**
     * An unset ID reads as 0, the primitive default.
     */
    public long getPbcFlowDefineId() {
        return pbcFlowDefineId;
    }

    public void setPbcFlowDefineId(long pbcFlowDefineId) {
        this.pbcFlowDefineId = pbcFlowDefineId;
    }

    public Retry getRetry() {
        return retry;
    }

    public void setRetry(Retry retry) {
        this.retry = retry;
    }

    @Override
    public String toString() {
        // Lists every field; retry is rendered through its own toString and shows null when unset.
        return "SubscribeDto{" +
                "eventNumber='" + eventNumber + '\'' +
                ", dataSourceNumber='" + dataSourceNumber + '\'' +
                ", pbcFlowDefineId=" + pbcFlowDefineId +
                ", retry=" + retry +
                '}';
    }
}
