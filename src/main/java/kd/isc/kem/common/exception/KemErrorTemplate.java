/*
 * The contract KemException reads to build its ErrorCode from a code and a message template.
 */
package kd.isc.kem.common.exception;

public interface KemErrorTemplate {

    String getCode();

    String getMessageTemplate();

}
