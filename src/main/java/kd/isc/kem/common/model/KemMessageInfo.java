/*
 * Workflow MessageInfo subtype that adds no fields or behaviour.
 */
package kd.isc.kem.common.model;

import kd.bos.workflow.engine.msg.info.MessageInfo;

public class KemMessageInfo extends MessageInfo {

}
