/*
 * Shared string helpers for empty checks, number, price, size and distance formatting, star
 * ratings, reflection lookup, IM contact lookup, and persistent device and channel ids. Most
 * helpers treat null, blank and the literal text "null" as empty through isEmpty, and formatNumber
 * maps those to "0" before parsing. Parsing helpers throw NumberFormatException on non-numeric
 * text unless they catch it themselves. The device id is created once and then read back from
 * SpUtils.
 */
package com.veldaza.shop_online.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.mobileim.conversation.YWConversation;
import com.veldaza.shop_online.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

public class StringUtils {

    public static final String UTF_8 = "utf-8";

    /**
     * Returns the distinct arguments in natural order joined with no separator, so
     * ("b","a","b") gives "ab"; a null argument throws NullPointerException.
     */
    public static String joinDistinctSorted(String... args) {
        TreeSet<String> treeSet = new TreeSet<String>();
        for (String arg : args) {
            treeSet.add(arg);
        }
        String result = "";
        for (String item : treeSet) {
            result += item;
        }
        return result;
    }

    /**
     * 根据ID获取String
     *
     * @param stringId
     * @return
     */
    public static String getStringId(int stringId) {
        return UIUtils.getContext().getResources().getString(stringId);
    }

    public static Long getLong(String value) {
        return Long.parseLong(value);
    }

    /**
     * 判断为空或者为null true为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // The text is trimmed first, so "  " and " NULL " both count as empty.
        return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 判断是否相等
     *
     * @param param
     * @return
     */
    public static boolean isEquals(String... param) {
        // Each argument is compared, ignoring case, with the one before it, so all must match. Any
        // empty argument gives false, and calling with no arguments gives true.
        String content = null;
        for (String p : param) {
            if (isEmpty(p)) {
                return false;
            }
            if (content != null) {
                if (!p.equalsIgnoreCase(content)) {
                    return false;
                }
            }
            content = p;
        }
        return true;
    }

    /**
     * 关键字高亮显示
     *
     * @param target 需要处理的文本
     * @param color  高亮颜色
     * @param start  开始位置
     * @param end    结束位置
     * @return spannable
     */
    public static CharSequence getHighLightText(String target, int color, int start,
                                                int end) {
        // Start and end are only clamped into the text's range, so callers must still pass start
        // no greater than end.
        if (TextUtils.isEmpty(target))
            return "";
        if (start < 0)
            start = 0;
        if (end > target.length())
            end = target.length();
        SpannableString spannable = new SpannableString(target);
        spannable.setSpan(new ForegroundColorSpan(color),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 根据文件大小转化长度
     *
     * @param fileLength
     * @return
     */
    public static String formatFileSize(long fileLength) {
        return formatFileSize(fileLength, false);
    }

    /**
     * 根据文件大小转化长度
     *
     * @param fileLength
     * @param keepTwo    是否保留两位
     * @return
     */
    public static String formatFileSize(long fileLength, boolean keepTwo) {
        // Sizes use 1024-based steps, and decimals come from integer division, so values are
        // truncated, not rounded. For example, 5000 gives 5000 × 100 / 1024 = 488, then 4.88, so
        // "4.88KB". 3000000 gives 286 / 100.0, so "2.86MB". With keepTwo false, the float's own
        // toString is used, so a whole value shows as "2.0MB".
        String fileSizeString = "";
        DecimalFormat df1 = new DecimalFormat("#.00"); // 保留两位小数
        DecimalFormat df2 = new DecimalFormat("#.0"); // 保留一位小数
        if (fileLength < 1024) {
            fileSizeString = fileLength + "B";
        } else if (fileLength < 1024 * 10) {
            // 保留两位小数
            fileSizeString = ((fileLength * 100 / 1024) / 100.0F) + "KB";
        } else if (fileLength < 1024 * 100) {
            // 保留一位小数
            fileSizeString = ((fileLength * 10 / 1024) / 10.0F) + "KB";
        } else if (fileLength < 1024 * 1024) {
            // 不保留小数
            fileSizeString = (fileLength / 1024) + "KB";
        } else if (fileLength < 1024 * 1024 * 10) {
            if (keepTwo) {
                fileSizeString = df1.format(((fileLength * 100 / 1024) / 1024) / 100.0F)
                        + "MB";
            } else {
                // 保留两位小数
                fileSizeString = String
                        .valueOf(((fileLength * 100 / 1024) / 1024) / 100.0F)
                        + "MB";
            }
        } else if (fileLength < 1024 * 1024 * 100) {
            if (keepTwo) {
                fileSizeString = df2.format(((fileLength * 10 / 1024) / 1024) / 10.0F)
                        + "MB";
            } else {
                // 保留一位小数
                fileSizeString = String.valueOf(((fileLength * 10 / 1024) / 1024) / 10.0F) + "MB";
            }
        } else if (fileLength < 1024 * 1024 * 1024) {
            // 不保留小数
            fileSizeString = String.valueOf((fileLength / 1024) / 1024) + "MB";
        } else {
            // 保留两位小数
            fileSizeString = String.valueOf(((fileLength * 100 / 1024) / 1024 / 1024) / 100.0F) + "GB";
        }
        return fileSizeString;
    }

    /**
     * The text is cut before the first "省" and then before the first "市". For example, "广东省广州市"
     * keeps only "广东". Null becomes "".
     */
    public static String replaceProvinceAndCity(String address) {
        if (address == null) {
            address = "";
        }
        if (address.contains("省")) {
            address = address.substring(0, address.indexOf("省"));
        }
        if (address.contains("市")) {
            address = address.substring(0, address.indexOf("市"));
        }
        return address;
    }

    /**
     * An empty score counts as 0, which gives the three-star label.
     */
    public static String getRatingTechnicianStr(String score) {
        if (isEmpty(score)) {
            return getRatingTechnicianStr(0);
        } else {
            return getRatingTechnicianStr(Integer.parseInt(score));
        }
    }

    /**
     * An empty score returns 1, a value the int overload never returns.
     */
    public static int getRatingCount(String score) {
        if (isEmpty(score)) {
            return 1;
        } else {
            return getRatingCount(Integer.parseInt(score));
        }
    }

    /**
     * 获取assets中的json字符串
     */
    public static String getAssetsJson(String fileName) {
        // The asset is read in 4 KB chunks and decoded with the platform default charset. If an
        // IOException occurs, "" is returned, because string is only assigned after the whole read
        // succeeds.
        String string = "";
        try {
            InputStream is = UIUtils.getContext().getAssets().open(fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024 * 4];
            int len;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            string = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }

    /*
     * 获取字段值
     * */
    public static String getContentWithObj(Object obj, String tag) {
        // Only public fields are searched, inherited ones included. A missing field, a null or
        // empty value, or any exception, such as a null obj, all give "- -".
        String viewcontent = "";
        try {
            Class<?> c = obj.getClass();
            Field[] fields = c.getFields();
            for (Field field : fields) {
                if (field.getName().equals(tag)) {
                    Object object = field.get(obj);
                    viewcontent = object == null ? "" :
                            object.toString();
                    viewcontent = isEmpty(viewcontent) ? "- -" : viewcontent;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewcontent = isEmpty(viewcontent) ? "- -" : viewcontent;
        return viewcontent;
    }

    /**
     * The name comes from the conversation's latest customer-service contact id. Any exception
     * along the chain gives "".
     */
    public static String getSimpleName(YWConversation mConversation) {
        try {
            return BaseApplication.mIMKit.getContactService().getWXIMContact(
                mConversation.getLatestEServiceContactId()).getShowName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same lookup as getSimpleName, but returns the avatar path. Any exception gives "".
     */
    public static String getSimpleUrl(YWConversation mConversation) {
        try {
            return BaseApplication.mIMKit.getContactService().getWXIMContact(
                mConversation.getLatestEServiceContactId()).getAvatarPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 重新处理距离
     * */
    public static String getDistanceStr(String distance) {
        String str;
        if (isEmpty(distance)) {
            str = "";
        } else {
            // For example, 1234.5 gives "1.23km". 999.6 rounds with "#" to "1000m". Non-numeric
            // text throws NumberFormatException.
            double distanceMeters = Double.parseDouble(distance);
            //大于1000m时 单位为公里 小数点后两位
            if (distanceMeters > 1000) {
                str = new DecimalFormat("#.00").format(distanceMeters / 1000) + "km";
            } else if (distanceMeters >= 0) {
                //不大于1000时 单位为米 保留整数米
                str = new DecimalFormat("#").format(distanceMeters) + "m";
            } else {
                //负数时显示0m
                str = "0m";
            }
        }
        return str;
    }

    /**
     * 格式化价格
     */
    public static String formatPrice(String price) {
        String result = "0";
        if (!StringUtils.isEmpty(price)) {
            // Trailing zeros are dropped, so "12.50" gives "12.5" and "3.00" gives "3".
            result = new DecimalFormat("0.##").format(Double.parseDouble(price));
        }
        return result;
    }

    /**
     * 格式化价格
     */
    public static String formatExactPrice(String price) {
        String result = "0.00";
        if (!StringUtils.isEmpty(price)) {
            // Always shows two decimals, so "12.5" gives "12.50".
            result = new DecimalFormat("0.00").format(Double.parseDouble(price));
        }
        return result;
    }

    public static String formatStr(String price) {
        if (isEmpty(price)) {
            return "- -";
        }
        // Text without a dot is returned as it is, even if it is not a number. Text with a dot is
        // rounded to two decimals ("10.00" gives "10"). If parsing fails, the input comes back
        // unchanged.
        if (!price.contains(".")){
            return price;
        }
        try {
            if (!isEmpty(price)) {
                price = new DecimalFormat("0.##").format(Double.parseDouble(price));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public static String formatStr(String price, String format, String defValue) {
        String result;
        if (isEmpty(price)) {
            result = defValue;
        } else {
            try {
                // Both a bad pattern and non-numeric text fall back to defValue.
                result = new DecimalFormat(format).format(Double.parseDouble(price));
            } catch (Exception e) {
                e.printStackTrace();
                result = defValue;
            }
        }
        return result;
    }

    /**
     * Only empty input is replaced with "0". Any other text is returned unchecked, so callers'
     * parse calls can still throw.
     */
    public static String formatNumber(String price) {
        if (isEmpty(price)) {
            price = "0";
        }
        return price;
    }

    //返回路径在列表中的位置，找不到时返回0
    public static int getFilePosition(List<String> list, String filepath) {
        // Returns 0 both for a match at index 0 and when nothing matches, so callers cannot tell
        // these apart.
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).equals(filepath)) {
                    return index;
                }
            }
        }
        return 0;
    }

    public static String getDeviceId() {
        String device_id = SpUtils.getInstance().getString("device_id","");
        if (!isEmpty(device_id)) {
            return device_id;
        }
        // On first use, a random UUID, the current millis and the CPU ABI flag are joined with
        // "-". The result is stored under "device_id", so later calls return the same value.
        device_id = UUID.randomUUID() + "-" + System.currentTimeMillis() + "-" + CpuUtils.getAbiFlag();
        SpUtils.getInstance().put("device_id", device_id,true);
        return device_id;
    }

    public static String getChannelId() {
        return SpUtils.getInstance().getString("channel_id", "");
    }

    /**
     * 判断是否为0
     */
    public static boolean isNumberEmpty(String value) {
        // Empty input counts as zero, so it returns true. "0.00" is also true. Non-numeric text
        // throws NumberFormatException.
        return Double.parseDouble(formatNumber(value)) == 0;
    }

    /**
     * 获取手机号 用****替换部分
     *
     * @return
     */
    public static String getAnonymousNumber() {
        String phoneNumber = SpUtils.getInstance().getString("phone_number");
        String newNumber;
        if (phoneNumber == null || phoneNumber.length() != 11) {
            newNumber = "";
        } else {
            // The middle four digits are masked, so "12345678901" becomes "123****8901". Any
            // length other than 11 gives "".
            newNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        return newNumber;
    }

    /**
     * 获取最大值字符串
     */
    public static String getMaxString(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        // For example, ("abcdef", 3) gives "abc". Shorter strings are returned unchanged.
        return str.length() > maxLength ? str.substring(0, maxLength) : str;
    }

    /**
     * 返回统计字符串处理
     */
    public static String getCountStr(String count) {
        long finalCount = Long.parseLong(StringUtils.formatNumber(count));
        if (finalCount >= 10000) {
            // Integer division truncates the count, so 25000 gives "2万". 9999 stays "9999".
            return finalCount / 10000 + "万";
        }
        return String.valueOf(finalCount);
    }

    //根据分数获取星级数
    public static int getRatingCount(int score) {
        // The same thresholds as the two label methods below. 59 or less gives 3, 60–79 gives 4,
        // and 80 or more gives 5. Negative scores give 3.
        if (score <= 59) {
            return 3;
        } else if (score <= 79) {
            return 4;
        } else {
            return 5;
        }
    }

    public static String getRatingStoreStr(int score) {
        if (score <= 59) {
            return "三星门店";
        } else if (score <= 79) {
            return "四星门店";
        } else {
            return "五星门店";
        }
    }

    public static String getRatingTechnicianStr(int score) {
        if (score <= 59) {
            return "三星管家";
        } else if (score <= 79) {
            return "四星管家";
        } else {
            return "五星管家";
        }
    }

}
