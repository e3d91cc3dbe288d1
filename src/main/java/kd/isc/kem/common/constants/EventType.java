/*
 * Lists the event trigger kinds, each with an int code and a display title. The title can differ
 * from the constant name: SDK has "Custom" and Pool has "Pooling". getEventType maps a stored code
 * back to its constant.
 */
package kd.isc.kem.common.constants;

import java.util.Arrays;

import kd.isc.kem.common.exception.KemCommonError;
import kd.isc.kem.common.exception.KemException;

/**
 * 事件类型
 *
 */
public enum EventType {
    /**
     * 内部事件
     */
    Internal(0, "Internal"),
    /**
     * 自定义推送
     */
    SDK(1, "Custom"),
    /**
     * Webhook推送
     */
    WebHook(2, "Webhook"),
    /**
     * Webapi定时拉取
     */
    Pool(3, "Pooling"),
    /**
     * MQ
     */
    MQ(4, "MQ"),
    /**
     * 实体变更事件
     *
     */
    ENTITY(5, "Entity"),
    /**
     * Code -9 lies outside the 0 to 5 range used by the other kinds.
     */
    NULL(-9, "Null");
    private final int code;
    private final String title;

    EventType(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Searches the values linearly. Codes are unique, so at most one matches. An unknown code such
     * as 7 throws KemException with CommonError, whose "{0}" template carries the "not supported"
     * text.
     */
    public static EventType getEventType(int code){
        return Arrays.stream(EventType.values())
                .filter(it -> it.getCode() == code)
                .findFirst().orElseThrow(() -> new KemException(KemCommonError.CommonError, "EventType code \u201c" + code + "\u201d is not supported"));
    }
}
