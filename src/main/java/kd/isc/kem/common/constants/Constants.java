/*
 * Groups string names used across kem: placeholder keys for event data, entity and table names
 * with their field names for logs, subscriptions and events, database routes, fixed identifiers
 * for the cron event, module names, a log prefix, message queue names and common field names.
 * Nested interfaces act only as namespaces, and their members are implicitly public static final.
 * Several values repeat across groups, so changing one copy leaves the other unchanged.
 */
package kd.isc.kem.common.constants;

import kd.bos.db.DBRoute;

public class Constants {
    /**
     * The values beginning with "$" serve as reserved keys, kept apart from ordinary field names.
     */
    public final static String $_DATA= "$data";
    public static final String __KEM_UUID__ = "__kem_uuid__";
    /**
     * Equals $_DATA followed by a dot, so a field path is built by appending a name: "$data." +
     * "amount" gives "$data.amount".
     */
    public static final String $_DATA_POINT = "$data.";
    public static final String $_EVENT ="$event";
    public static final String $_INDEX = "$index";

    public interface Meta {
        /**
         * Each log group names a bill form, a history form and a table; the table name is the
         * history name with a "t_" prefix.
         */
        interface KemNodeLog {
            String KEM_NODE_LOG = "kem_nodelog_bill";
            String KEM_NODE_LOG_HIS = "kem_nodelog";
            String T_KEM_NODE_LOG = "t_kem_nodelog";

            //列表表字段
            String RETRYSEQ = "retryseq";//重试批次号
            /**
             * No description is given for this field.
             */
            String LOGID = "logid";

            String NODEID = "nodeid";//节点id


        }

        /**
         * Follows the same bill, history and table pattern as KemNodeLog.
         */
        interface KemLog {

            String KEM_LOG = "kem_log_bill";
            String KEM_LOG_HIS = "kem_log";
            String T_KEM_LOG = "t_kem_log";

        }

        interface KemMsgQueue {
            String KEM_MSG_QUEUE = "kem_msg_queue";
        }

        interface KemTriggerLog {

            /**
             * Each data-like field below has a twin ending in "_tag" (data, error, ext). A change
             * to one should be matched in the other.
             */
            String KEM_TRIGGER_LOG = "kem_trigger_log";
            /**
             * 组
             */
            String GROUP = "group";
            /**
             * 事件触发类型
             */
            String EVENT_TYPE = "eventtype";
            /**
             * 发生事件 - 事件名称
             */
            String EVENT = "event";
            /**
             * 发生事件 - 数据源
             */
            String DATA_SOURCE = "datasource";
            /**
             * 订阅者
             */
            String SUB = "sub";
            /**
             * 是否可手动重发
             */
            String CAN_RETRY = "canretry";

            /**
             * No description is given for this field.
             */
            String RE_PUSH_CNT = "repushcnt";

            /**
             * 发生事件 - ID
             */
            String MESSAGEID = "messageid";
            /**
             * 发生事件 - 数据
             */
            String DATA = "data";
            String DATA_TAG = "data_tag";
            /**
             * 错误信息
             */
            String ERROR = "error";
            String ERROR_TAG = "error_tag";
            String EXT = "ext";
            String EXT_TAG = "ext_tag";

            /**
             * These keys are wrapped in "$" on both sides, which sets them apart from the plain
             * field names above.
             */
            String $LINK_ID = "$LinkId$";
            String $REQUEST_URL = "$RequestUrl$";
            String $HEADER ="$header$" ;
            String $QUERY_STRING = "$QueryString$";
            String $EVENT_NUMBER = "$EventNumber$";
            String $TRIGGER_LOG_ID = "$TriggerLogId$";

            /**
             * 设置状态
             */
             enum Status{
                /** 成功 */
                S,
                /** 失败 */
                F,
                /** 中断 */
                I;
            }

        }

        interface KemSubscribeSrc {
            String KEM_SUBSCRIBE_SRC = "kem_subscribe_src";

        }

        /**事件订阅*/
        interface KemSubscribe {
            String KEM_SUBSCRIBE = "kem_subscribe";
            /**
             * 目标
             */
            String TARGET_ENTRY="target_entry";
            /**
             * 订阅条件
             */
            String SUBCOND_ENTRY="subcond_entry";
            /**
             * 来源订阅类型
             */
            String SRC_SUB_TYPE="srcsubtype";
            /**
             * 动作配置
             */
            String ACTION_CONFIG_TAG = "actionconfig_tag";
            /**
             * 触发类型
             */
            String TRIGGER_TYPE="triggertype";
            /**
             * 事件id
             */
            String EVENT_ID="eventid";
            /**
             * 事件总线
             */
            String EVENT_BUS="event_bus";
            /**
             * 事件数据源id
             */
            String EVENT_DATASOURCE_ID="eventdatasourceid";
            /**
             * 宿主id
             */
            String FOUNDER_ID="founderid";
            /**
             * 事件订阅来源id
             */
            String SRC_SUB_ID="srcsubid";
            /**
             * 版本
             */
            String VERSION="version";

        }

        /**事件*/
        interface KemEvent {
            /**
             * KemEvent.EVNT_TYPE keeps the misspelled constant name, and its value matches
             * KemTriggerLog.EVENT_TYPE.
             */
            String KEM_EVENT = "kem_event";
            /**
             * webapi
             */
            String WEB_API_ID = "webapiid";
            /**
             * 事件类型
             */
            String EVNT_TYPE = "eventtype";
            /**
             * 事件源
             */
            String EVENT_SOURCE = "eventsource";
            /**
             * 参数
             */
            String data_entry = "data_entry";
            /**
             * 参数 - 名称
             */
            String paraname = "paraname";
            /**
             * 参数 - 是否多值
             */
            String ismultivalue = "ismultivalue";
            /**
             * 参数 - 类型
             */
            String paratype = "paratype";
            /**
             * 参数 - 示例
             */
            String data_example="data_example";
            /**
             * 数据中心 - 数据模型
             */
            String bizobjectnumber="bizobjectnumber";
        }

        /**WebApi*/
        interface IscApicWebapi {  String ISC_APIC_WEBAPI = "isc_apic_webapi";  }
    }

    /**
     * DB_ISCB_ROUTE is built from the same "ISCB" route name as ConfigConstant.DB_ROUTE.
     */
    public interface KemDBRoute {
        /**实例运行环境标识*/
        //数据日志运行环境
        DBRoute DB_LOG_ROUTE = DBRoute.log;
        //元数据运行环境
        DBRoute DB_ISCB_ROUTE = DBRoute.of("ISCB");
    }

    /**
     * Fixed identifiers for the cron event: a constant event id of -1, a fixed data source id and
     * the event number "KemCronEvent".
     */
    public interface Corn {
        long CRON_EVENT_ID = -1L;
        long CRON_DATASOURCE_ID = 1838491180434783232L;
        String CRON_EVENT_NUMBER = "KemCronEvent";
    }

    /**
     * Holds the same three strings as SystemType below; the two sets are defined separately.
     */
    public interface KemSystemType{
        String  ISC_KEM_CORE="isc-kem-core";
        String  ISC_KEM_COMMON="isc-kem-common";
        String  ISC_KEM_FORMPLUGIN="isc-kem-formplugin";
    }

    public interface Log{
        /**
         * The prefix ends with a colon, so text appended to it needs no separator.
         */
        String LOG_TAG="KEM_LOG:";
    }

    public interface SystemType {
        String COMMON = "isc-kem-common" ;
        String CORE = "isc-kem-core";
        String FORM_PLUGIN = "isc-kem-formplugin";

    }

    /**
     * MSG_PRODUCER joins the "KEM:" prefix with the subscription entity name from KemSubscribe.
     */
    public interface MQ {
        /**
         * 发送者
         */
        String MSG_PRODUCER = "KEM:kem_subscribe";

        /**
         * 队列区域
         */
        String ISC_MQ_PUBLISHER = "isc_mq_publisher";
    }

    public interface Common {
        /**
         * 通用分组
         */
        String GROUP_ID = "group_id";

        /**
         * 编码
         */
        String NUMBER = "number";

        /**
         * ID
         */
        String ID = "id";
        /**
         * 上级
         */
        String PID = "pid";
        /**
         * 是否启用
         */
        String ENABLE = "enable";
        /**
         * 名称
         */
        String NAME = "name";
        /**
         * 状态
         */
        String STATUS = "status";

        /**
         * 消息ID
         */
        String MESSAGE_ID = "#MESSAGE_ID";
        /**
         * request_id
         */
        String REQUEST_ID = "requestid";

        String TRACE_ID = "traceid";

        /**
         * A fixed long identifier with no description in the code.
         */
        long DB_LINK_ID = 896143281933550592L;

        String KEM_SRC_HYPER_LINK = "KemSrcHyperLink";

        String CREATE_TIME = "createtime";

    }

}
