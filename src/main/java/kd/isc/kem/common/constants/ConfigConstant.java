/*
 * Holds the shared constants for the kem module: configuration keys paired with their default
 * values, cluster timing limits for work queues and worker nodes, thread pool sizes, webhook URL
 * templates and log and event size limits. Most tunable settings come as a string key plus a typed
 * default of the same name stem, so the code that reads a key falls back to the matching default.
 * Timings are written as products of 60, for example 5 * 60 = 300. Nothing here is computed at run
 * time beyond these constant expressions.
 */
package kd.isc.kem.common.constants;

import kd.bos.db.DBRoute;

public interface ConfigConstant {
    /**------------------------------------------------------------------------------------------------------------
     *KEM信息
     */
    /**
     * kem AppID
     */
    final static String APPID_KEM = "kem";
    /**实例运行环境标识*/
    final static DBRoute DB_ROUTE = DBRoute.of("ISCB");

    /**------------------------------------------------------------------------------------------------------------
     *基础
     */

    /**
     *集群通用配置
     */
    public static final String QueueHostTagKey = "kem.mq.host.tag";// 队列归属实例
    /**
     * Caps the number of events one queue holds at 15.
     */
    public static final int MAX_EVENT_IN_QUEUE = 15;// 队列最大数据体数量
    /**
     * The local empty-queue wait (300) is five times the database empty-queue check (60), so the
     * database check repeats several times within one local wait.
     */
    public static final int QUEUE_EMPTY_LOADDB_TIMEOUT = 5 * 60;// 队列为空-> 节点本地-> 进入数据库加载检测队列时长
    public static final int QUEUE_EMPTY_QUERY_TIMEOUT = 1 * 60;// 队列为空-> 数据库-> 检测更新时长
    public static final int QUERY_QUEUE_COUNT = 50;// 获取工作队列数
    /**
     * An inactive queue triggers its check after 1800, which is the same value as
     * WORKER_OFFLINE_TIMEOUT below.
     */
    public static final int UNACT_QUEUE_TIMEOUT = 30 * 60;// 工作队列未活动-> 启动检测流程
    public static final int QUEUE_STATUS_UPDATE_INTVAL = 5 * 60;// 工作队列状态更新时长
    public static final int WORKER_STATUS_UPDATE_INTVAL = 5 * 60;// db更新节点时间间隔
    public static final int WORKER_OFFLINE_TIMEOUT = 30 * 60;// 节点离线超时时长

    /**
     *集群时间服务最低调用间隔
     */
    public static final int CRON_MIN_INTERVAL = 30;
    /**
     * The products are evaluated in int and widened to long: 259200 here and 604800 for the
     * all-item timeout. Both fit in int, so nothing overflows.
     */
    public static final long CLEAR_FINISH_ITEM_TIMEOUT = 3 * 24 * 60 * 60;
    public static final long CLEAR_ALL_ITEM_TIMEOUT = 7 * 24 * 60 * 60;

    /**
     * 服务器var
     */
    public static final int	MAX_WORK_THREAD			= 8;		//默认最大工作线程数
    /**
     * Read together with MAX_WORK_THREAD, which is the value used when this key is not set.
     */
    public static final String		CONFIG_KEY_MAX_WORK_THREAD	= "kem.Thread.MaxWorkThread";	//最大工作线程数Key

    /**
     * The default of 2 main threads is used when CONFIG_KEY_MAX_MAIN_THREAD is unset.
     */
    public static final int	MAX_MAIN_THREAD			= 2;									//默认最大主线程数
    public static final String CONFIG_KEY_MAX_MAIN_THREAD	= "kem.Thread.MaxMainThread";	//最大主线程数Key

    /**------------------------------------------------------------------------------------------------------------
     * 动作执行器 自定义 配置
     */
    /**
     * 目标- restapi 超时间参数
     */

    public static final String KEY_KEM_TARGET_WEBAPI_TIMEOUT = "kem_target_webapi_timeout";

    /**
     * 目标 - TimeLimiter 的核心线程数<br>
     * Key : kem.Target.TimeLimiter.CoreThread<br>
     * Def : 2
     */
    public static final String KEY_TL_TARGET_CORE_THREAD = "kem.Target.TimeLimiter.CoreThread";
    /**
     * 目标 - TimeLimiter 的核心线程数默认值
     */
    public static final int TL_TARGET_CORE_THREAD = 2;
    /**
     * 目标 - TimeLimiter 的最大线程数<br>
     * Key : kem.Target.TimeLimiter.MaxThread<br>
     * Def : 16
     */
    public static final String KEY_TL_TARGET_MAX_THREAD = "kem.Target.TimeLimiter.MaxThread";
    /**
     * 目标 - TimeLimiter 的最大线程数默认值
     */
    public static final int TL_TARGET_MAX_THREAD = 16;

    /**
     * http接收方专用用户名
     */
    public static final String KEY_KEM_WEBHOOK_USERID = "kem_webhook_userid";

    /**
     * http接收方事件
     */
    public static final Long KEM_EVENT_THIRD_ID = 1822347529631574016L;

    /**
     * http接收方URI格式
     */
    public static final String BASIC_URL_FORMAT = "%1$skapi/v2/kem/event/push/%2$s?openapisign=%3$s&accountId=%4$s";
    /**
     * The YZJ URL format below embeds this same text as a literal path segment, so the two must
     * change together.
     */
    public static final String KEM_RH_ACCEPT = "KemRHAccept";
    /**
     * Takes three positional arguments, where BASIC_URL_FORMAT takes four. For BASIC_URL_FORMAT,
     * "base/", "e1", "s", "a" give "base/kapi/v2/kem/event/push/e1?openapisign=s&accountId=a". The
     * first argument is joined straight to "kapi", so it must end with a slash.
     */
    public static final String YZJ_BASIC_URL_FORMAT = "%1$skapi/v2/kem/event/push/%2$s/$/openApiSign/%3$s/KemRHAccept/text_plain";

    /**
     * http接收连接超时时间
     */
    public static final String KEY_KEM_WEBHOOK_HTTP_CONNTIMEOUT = "kem.httpclient.connectionTimeout";

    /**
     * http接收连接超时时间初始化
     */
    public static final int KEM_WEBHOOK_HTTP_CONNTIMEOUT = 3000;

    /**------------------------------------------------------------------------------------------------------------
     * 日志
     */
    public static final String KEY_KEM_LOG_MAXLENGTH = "kem_log_maxlength";
    /**
     * Default for KEY_KEM_LOG_MAXLENGTH.
     */
    public static final int KEM_LOG_DEFAULT_LENGTH = 2000;

    /**
     * 日志定时清理日期
     */
    public static final String KEM_MAX_LOG_DAYS = "kem_log_maxdays";
    /**
     * 日志定时清理默认值
     */
    public static final int KEM_MAX_LOG_DAYS_DEFAULT = 30;

    /**
     * Has no paired default, unlike the neighbouring keys.
     */
    public static final String KEM_LOG_INFO_KEY = "kem_loginfo";
    /**
     * 日志存储 单条事件 大小限制 5M
     */
    public static final String MC_KEM_MAXEVENTBODYSIZE = "kem.event.MaxBodySize";
    /**
     * Two keys exist for the body size: the dotted MC_ form above and this underscore form.
     */
    public static final String KEY_KEM_EVENT_MAXBODYSIZE = "kem_event_maxbodysize";
    /**
     * 5 * 1024 * 1024 = 5242880. The maximum and the default below are equal, so a default body
     * size never exceeds the maximum.
     */
    public static final int KEM_MAX_EVENT_BODY_SIZE = 5 *1024 * 1024;
    public static final int KEM_DEFAULT_EVENT_BODY_SIZE = 5 * 1024 * 1024;
    /**
     * BOS日志阈值配置MC key
     */
    public static final String MC_KEM_LOGORM_STORE_TYPE = "kem.logorm.enableDefaultStoreType";
}
