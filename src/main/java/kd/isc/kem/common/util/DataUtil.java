/*
 * Converts loosely typed values, such as numbers, booleans, dates and text, into ints, longs,
 * bytes, strings, flags, BigDecimals and timestamps, mostly mapping null and blank input to 0,
 * null, false or ZERO instead of failing. Text is trimmed before parsing; for dates getDateFormat
 * picks a pattern from the separators present, adjustDateString pads milliseconds, and t parses
 * the result. A second group turns Throwables into unchecked exceptions and builds readable
 * messages, walking cause chains without looping on cycles.
 */
package kd.isc.kem.common.util;

import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashSet;

import kd.bos.dataentity.resource.ResManager;
import kd.isc.kem.common.exception.KemCommonError;
import kd.isc.kem.common.exception.KemException;

/**
 * 类说明：数据转换
 *
 */
public class DataUtil {

    /**
     * Only NumberFormatException is caught, so "abc" gives defaultValue while blank text gives 0,
     * not defaultValue.
     */
    public static int i(Object value, int defaultValue) {
        try {
            return i(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * Parses through l. A Number is narrowed with longValue, and text that is not a long returns
     * defaultValue.
     */
    public static long i(Object value, long defaultValue) {
        try {
            return l(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public static long l(Object value) {
        if (value == null) {
            return 0;
        }
        // Long is unboxed before the general Number case; a Date becomes epoch milliseconds;
        // anything else is parsed from its trimmed toString.
        if (value instanceof Long) {
            return (long) value;
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return l(value.toString().trim());
    }

    private static long l(String s) {
        // Blank text counts as 0; Long.parseLong throws NumberFormatException for other
        // non-numeric text or values out of long range.
        if (s.length() == 0) {
            return 0;
        }
        return Long.parseLong(s);
    }

    public static int i(Object value) {
        if (value == null) {
            return 0;
        }
        // A Number is narrowed with intValue, so a Long of 4294967297 gives 1; unlike l, a Date is
        // not handled and reaches the text parse, which throws.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return i(value.toString().trim());
    }

    private static int i(String s) {
        if (s.length() == 0) {
            return 0;
        }
        return Integer.parseInt(s);
    }

    public static byte b(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            // Narrowing wraps, so Integer 300 gives 44, while the text "300" makes Byte.parseByte
            // throw NumberFormatException.
            return ((Number) value).byteValue();
        } else if (value instanceof Boolean) {
            return (byte) ((Boolean) value ? 1 : 0);
        }
        return b(value.toString().trim());
    }

    private static byte b(String s) {
        if (s.length() == 0) {
            return 0;
        }
        return Byte.parseByte(s);
    }

    public static String s(Object o) {
        if (o == null) {
            return null;
        }
        // toPlainString avoids exponent form, so 1E+3 becomes "1000"; other values are trimmed and
        // empty text becomes null.
        if (o instanceof BigDecimal) {
            return ((BigDecimal) o).toPlainString();
        }
        String s = o.toString();
        if (s == null) {
            return null;
        }
        s = s.trim();
        return s.length() == 0 ? null : s;
    }

    public static String s2(Object o) {
        if (o == null) {
            return null;
        }
        // Same as s, except that whitespace and empty strings are kept as they are.
        if (o instanceof BigDecimal) {
            return ((BigDecimal) o).toPlainString();
        }
        return o.toString();
    }

    public static boolean x(Object o) {
        if (o == null) {
            return false;
        }
        // Numbers compare intValue with zero, so 0.5 is false; text is matched against the false
        // words first, then the true words, including localized approval words from ResManager;
        // "undefined", "disable" and "enable" are case-sensitive, a Boolean goes through its
        // "true" or "false" text, and unknown text is false.
        if (o instanceof Number) {
            return ((Number) o).intValue() != 0;
        }
        String s = o.toString().trim();
        if (s.length() == 0) {
            return false;
        }
        if ("false".equalsIgnoreCase(s) || "0".equalsIgnoreCase(s) || "no".equalsIgnoreCase(s) || "off".equalsIgnoreCase(s)
                || "n".equalsIgnoreCase(s) || "f".equalsIgnoreCase(s) || "failed".equalsIgnoreCase(s)
                || ResManager.loadKDString("不同意", "DataUtil_0", "bos-open-common").equals(s)
                || ResManager.loadKDString("拒绝", "DataUtil_1", "bos-open-common").equals(s)
                || ResManager.loadKDString("驳回", "DataUtil_2", "bos-open-common").equals(s)
                || ResManager.loadKDString("否", "DataUtil_3", "bos-open-common").equals(s)
                || "undefined".equals(s) || "disable".equals(s)) {
            return false;
        }
        if ("true".equalsIgnoreCase(s) || "1".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s) || "on".equalsIgnoreCase(s)
                || "y".equalsIgnoreCase(s) || "t".equalsIgnoreCase(s) || "ok".equalsIgnoreCase(s)
                || "success".equalsIgnoreCase(s)
                || ResManager.loadKDString("同意", "DataUtil_4", "bos-open-common").equals(s)
                || ResManager.loadKDString("通过", "DataUtil_5", "bos-open-common").equals(s)
                || ResManager.loadKDString("是", "DataUtil_6", "bos-open-common").equals(s)
                || "enable".equals(s)) {
            return true;
        }
        return false;
    }

    /**
     * Base day for spreadsheet serial numbers in t; it is built from a string, so creating it
     * never reaches the Double branch that reads it.
     */
    private static final Date ZERO = t("1899-12-30");

    public static Timestamp toTimestamp(LocalDate localDate) {
        if (localDate == null) {
            return null;
        }

        ZoneId zoneId = ZoneId.systemDefault();
        // The date starts at midnight in the JVM default zone.
        ZonedDateTime zonedDateTime = localDate.atStartOfDay(zoneId);
        Date date = Date.from(zonedDateTime.toInstant());

        return new Timestamp(date.getTime());
    }

    public static Timestamp toTimestamp(LocalDateTime localDateTime) {
        if (localDateTime == null) {
            return null;
        }
        // The wall-clock value is kept as it is, with no zone conversion.
        return Timestamp.valueOf(localDateTime);
    }

    public static LocalDate localDate(String value) {
        if (value == null) {
            return null;
        }
        LocalDateTime localDateTime = localDateTime(value);
        if (localDateTime == null) {
            return null;
        }
        return localDateTime.toLocalDate();
    }

    public static LocalDateTime localDateTime(String value) {
        if (value == null) {
            return null;
        }
        // t does the parsing; the instant is then read back in the JVM default zone.
        Timestamp timestamp = t(value);
        if (timestamp == null) {
            return null;
        }

        Instant instant = timestamp.toInstant();
        ZoneId zone = ZoneId.systemDefault();
        return LocalDateTime.ofInstant(instant, zone);
    }

    public static Timestamp t(Object value) {
        if (value == null) {
            return null;
        }
        // Timestamp is tested before Date because it is a Date subclass; it is returned as the
        // same object.
        if (value instanceof Timestamp) {
            return (Timestamp) value;
        }
        if (value instanceof Date) {
            return new Timestamp(((Date) value).getTime());
        }
        // Only Long and Double are taken as numbers; an Integer goes to the text path, where its
        // digits are read as epoch milliseconds.
        if (value instanceof Long) {
            return new Timestamp((long) value);
        } else if (value instanceof Double) {
            // EXCEL日期
            double t = (double) value * 24 * 3600 * 1000;
            // Days count on the wall clock from ZERO, so the zone's offset in 1899 does not shift them.
            ZoneId zone = ZoneId.systemDefault();
            LocalDateTime dateTime = LocalDateTime.ofInstant(ZERO.toInstant(), zone).plus((long) t, ChronoUnit.MILLIS);
            // For example 1.5 adds 129600000 ms, one day and twelve hours past ZERO, and converts
            // back through the same zone.
            return Timestamp.from(dateTime.atZone(zone).toInstant());
        }

        String s0 = value.toString();
        if (s0 == null) {
            return null;
        }
        String s = s0.trim();
        if (s.length() == 0) {
            return null;
        }

        // All-digit text is epoch milliseconds; a sign or decimal point sends it to pattern
        // matching instead.
        if (isLong(s)) {
            return new Timestamp(Long.parseLong(s));
        }

        String format = getDateFormat(s);
        s = adjustDateString(s, format);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        try {
            LocalDateTime localDateTime = LocalDateTime.parse(s, formatter);
            return Timestamp.valueOf(localDateTime);
        } catch (Exception e) {
            // Date-only patterns cannot yield a LocalDateTime, so this path parses them as a
            // LocalDate at midnight in the default zone.
            LocalDate localDate = LocalDate.parse(s, formatter);
            return toTimestamp(localDate);
        }
    }

    private static String adjustDateString(String s, String format) {

        // Pads short fractions to three digits: "10:00:00.5" has one digit after the dot, so "00"
        // is appended to give "10:00:00.500".
        if (format.endsWith(".SSS")) {
            int i = s.length() - s.lastIndexOf('.') - 1;
            if (i < 3) {
                s += "000".substring(i);
            }
        }
        return s;
    }

    public static String getDateFormat(String s) {
        String format = null;
        // Checks run in order and stop at the first hit: a 'T' after the first character, then a
        // space, '/', '-' and ':'; a '.' selects the .SSS form, so "12:30:45" gets "HH:mm:ss".
        if (s.indexOf('T') > 0) {
            if (s.indexOf('.') > 0) {
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            } else {
                format = "yyyy-MM-dd'T'HH:mm:ss";
            }
        } else if (s.indexOf(' ') > 0) {
            // A space with neither '-' nor '/' leaves format null and reaches the exception below.
            if (s.indexOf('-') > 0) {
                if (s.indexOf('.') > 0) {
                    format = "yyyy-MM-dd HH:mm:ss.SSS";
                } else {
                    format = "yyyy-MM-dd HH:mm:ss";
                }
            } else if (s.indexOf('/') > 0) {
                if (s.indexOf('.') > 0) {
                    format = "yyyy/MM/dd HH:mm:ss.SSS";
                } else {
                    format = "yyyy/MM/dd HH:mm:ss";
                }
            }
        } else if (s.indexOf('/') > 0) {
            format = "yyyy/MM/dd";
        } else if (s.indexOf('-') > 0) {
            format = "yyyy-MM-dd";
        } else if (s.indexOf(':') > 0) {
            if (s.indexOf('.') > 0) {
                format = "HH:mm:ss.SSS";
            } else {
                format = "HH:mm:ss";
            }
        }

        if (format != null) {
            return format;
        }

        throw new KemException(KemCommonError.CommonError, "illegal datetime format, s='" + s + "'.");
    }

    public static boolean isLong(String d) {
        // Accepts ASCII digits only, with no sign; empty text counts as true, but t returns null
        // for blank input before calling this.
        int j = d.length();
        for (int i = 0; i < j; i++) {
            char c = d.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static BigDecimal n(Object value) {
        if (value == null) {
            // Null, blank text and a lone "-" give ZERO; commas are stripped, so "1,234.50"
            // becomes 1234.50, and other text that is not a number makes the constructor throw
            // NumberFormatException.
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        String s = value.toString().trim();
        if (s.length() == 0) {
            return BigDecimal.ZERO;
        }

        if (s.indexOf(',') >= 0) {
            s = s.replaceAll(",", "");
        }
        if ("-".equals(s)) {
            return BigDecimal.ZERO;
        }

        return new BigDecimal(s);
    }

    public static RuntimeException e(Throwable e) {
        // Only a RuntimeException is returned; an Error is rethrown and any other Throwable is
        // thrown as KemException carrying just its message.
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        throw new KemException(KemCommonError.CommonError, e.getMessage());
    }

    public static Exception e2(Throwable e) {
        // Exceptions, checked ones included, are returned as they are; other Throwables go through
        // e, which throws.
        if (e instanceof Exception) {
            return (Exception) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        return e(e);
    }

    public static String getMessage(Throwable e) {
        String s = s(e.getMessage());
        // A blank message falls back to the class name; an UnknownHostException message is wrapped
        // in a fixed text.
        if (s == null) {
            s = e.getClass().getName();
        } else if (e instanceof UnknownHostException) {
            s = String.format("Unkown host address:%s.", s);
        }
        return s;
    }

    public static String getCascadeMessage(Throwable e) {
        StringBuilder s = new StringBuilder();
        String message = getMessage(e);
        s.append(message);
        String priorMessage = message;
        HashSet<Object> visited = new HashSet<>();
        // The visited set ends the loop when a cause chain points back to an earlier throwable; a
        // message already contained in the last one appended is skipped.
        while (visited.add(e) && (e = e.getCause()) != null) {
            message = getMessage(e);
            if (!priorMessage.contains(message)) {
                s.append("　//Reason:").append(message);
                priorMessage = message;
            }
        }
        return s.toString();
    }

    public static String datetimeToString(Date date) {
        // A new formatter per call, since a shared SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 判断是否为基本类型
     */
    public static boolean isBaseType(Object object) {
        if (object == null) {
            return false;
        }
        Class<?> clazz = object.getClass();
        // Exact class comparison against the boxed primitives and String, so BigDecimal and other
        // Number types give false.
        if (clazz.equals(Integer.class)
                || clazz.equals(Byte.class)
                || clazz.equals(Long.class)
                || clazz.equals(Double.class)
                || clazz.equals(Float.class)
                || clazz.equals(String.class)
                || clazz.equals(Character.class)
                || clazz.equals(Short.class)
                || clazz.equals(Boolean.class)) {
            return true;
        }
        return false;
    }

}
