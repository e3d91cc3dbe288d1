/*
 * Checks gray-release feature licenses for two features, KemOpenEvent and KEM, and turns any
 * failure into a KemException with the NoLicense error.
 */
package kd.isc.kem.common.util;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.servicehelper.license.LicenseServiceHelper;
import kd.isc.iscb.platform.core.license.GrayFeatureUtil;
import kd.isc.kem.common.exception.KemCommonError;
import kd.isc.kem.common.exception.KemException;

/**
 * 灰度许可工具类
 *
 */
public class KemLicenseUtil {
    private final static String FEATURE_OPEN_NUMBER = "KemOpenEvent";
    private final static String FEATURE_KEM_NUMBER = "KEM";

    public static boolean isEnableGrayLicense() {
        return isEnableOpenEventGrayLicense();
    }

    /**
     * 根据不同的事件类型校验不同的灰度许可
     * 为空则不校验
     *
     * @param srcSubType
     */
    public static void checkGrayLicense(String srcSubType) {
        if (srcSubType == null) {
            return;
        }
        // The input is trimmed, so " 1 " selects the open event check; values other than "1" and
        // "0" check nothing.
        srcSubType = srcSubType.trim();
        // "1"：开放事件，"0"：事件网格
        if ("1".equals(srcSubType)) {
            checkOpenEventGrayLicense();
        } else if ("0".equals(srcSubType)) {
            checkKemGrayLicense();
        }
    }

    /**
     * 开放事件灰度校验
     *
     */
    public static void checkOpenEventGrayLicense() {
        try {
            // The open event check is skipped when the license mode is 2 or 4; any exception,
            // including one from the mode lookup, is rethrown as KemException carrying its
            // message.
            if (isEnableOpenEventGrayLicense()) {
                GrayFeatureUtil.checkLicenseState(FEATURE_OPEN_NUMBER);
            }
        } catch (Exception ex) {
            String msg = ResManager.loadKDString("\u5f00\u653e\u4e8b\u4ef6\u7070\u5ea6\u8bb8\u53ef\u9a8c\u8bc1\u5931\u8d25\uff0c\u539f\u56e0\uff1a%s", "License_1", "isc-kem-core", ex.getMessage());
            throw new KemException(KemCommonError.NoLicense, msg);
        }
    }

    /**
     * 事件网格灰度校验
     *
     */
    public static void checkKemGrayLicense() {
        try {
            // Unlike the open event check, this one runs in every license mode.
            GrayFeatureUtil.checkLicenseState(FEATURE_KEM_NUMBER);
        } catch (Exception ex) {
            String msg = ResManager.loadKDString("\u4e8b\u4ef6\u7f51\u683c\u7070\u5ea6\u8bb8\u53ef\u9a8c\u8bc1\u5931\u8d25\uff0c\u539f\u56e0\uff1a%s", "License_2", "isc-kem-core", ex.getMessage());
            throw new KemException(KemCommonError.NoLicense, msg);
        }
    }

    /**
     * Returns false only for mode types 2 and 4; isEnableGrayLicense reports this same result.
     */
    public static boolean isEnableOpenEventGrayLicense() {
        // 获取许可模式
        int modelType = LicenseServiceHelper.getModeType();
        // 许可模式为2、4时不校验
        return modelType != 2 && modelType != 4;
    }

}
