/*
 * Defines the kem error codes, each with a message template. Every template here is "{0}", so
 * KemException.getMessage returns the first argument as the whole message. The constructor rejects
 * a blank code or template when the enum class is initialised.
 */
package kd.isc.kem.common.exception;

import kd.isc.kem.common.util.KemAssert;

public enum  KemCommonError implements KemErrorTemplate {
    /**********************************************一般*****************************************************/
    CommonError("Kem.100001", "{0}"),
    /**
     * Codes run in order from Kem.100001; a new entry should take the next free number.
     */
    TooLarge("Kem.100002", "{0}"),
    EventNotExists("Kem.100003", "{0}"),
    NotSubscribed("Kem.100004", "{0}"),
    NoLicense("Kem.100005", "{0}");

    private final String code;
    private final String messageTemplate;

    KemCommonError(String code, String messageTemplate) {
        KemAssert.notBlank(code, "code must not be null");
        KemAssert.notBlank(messageTemplate, "messageTemplate must not be null");

        this.code = code;
        this.messageTemplate = messageTemplate;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessageTemplate() {
        return this.messageTemplate;
    }
}
