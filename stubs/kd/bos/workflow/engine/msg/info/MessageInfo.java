/*
 * Stand-in for the host platform's workflow MessageInfo: a serializable message, nothing more.
 */
package kd.bos.workflow.engine.msg.info;

import java.io.Serializable;

public class MessageInfo implements Serializable {
}
