/*
 * Attaches TextWatcher filters to EditText fields and validates ID and phone number strings. Each
 * watcher records the text and cursor in beforeTextChanged. Then afterTextChanged filters the new
 * text against Const character sets, writes it back, and trims input that pushes the text past
 * num, showing a toast at most once per 500 ms. Writing back through replace, delete or setText
 * re-enters the same watcher, and the check that the text differs from the recorded one ends that
 * recursion. personIdValidation and isValidPhoneNumber are plain regex checks.
 */
package com.milanix.meilixinhai.app.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.milanix.meilixinhai.app.config.Const;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtil {

    /**
     * 限制长度
     *
     * @param ctx 上下文
     * @param et 输入框
     * @param num 最大长度
     * @param tips 是否有提示
     * @param isZhongWen 是否可以中文
     */
    public static void limitLengh(final Context ctx, final EditText et, final int num, final boolean tips, final boolean isZhongWen) {
        // Keeps only characters in Const.digits, plus CJK characters when isZhongWen is true, and
        // caps the length at num. Each call creates a new anonymous watcher holding its own state,
        // so calling the method twice on one field stacks two watchers.
        et.addTextChangedListener(new TextWatcher() {
            String tmp = "";
            private long postTime;
            private int selectionStart;// 光标开始位置
            private int selectionEnd;// 光标结束位置
            private int tmpSelectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {
                // Snapshot taken before the edit. afterTextChanged compares against it and uses
                // its cursor as the point where the inserted text begins.
                tmp = charSequence.toString();
                tmpSelectionStart = et.getSelectionStart();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any exception in the body, such as setSelection past the end of a shortened
                // text, is swallowed, and the field stays as it is at that moment.
                try {
                    selectionStart = et.getSelectionStart();
                    selectionEnd = et.getSelectionEnd();
                    String str = editable.toString();

                    // Equal text means no new input, as in the re-entrant call after a write-back,
                    // so nothing is done.
                    if (!str.equals(tmp)) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < str.length(); i++) {
                            if (isZhongWen && isChinese(str.charAt(i))) {
                                sb.append(str.charAt(i));
                            }
                            if (Const.digits.indexOf(str.charAt(i)) >= 0) {// 过滤一些非法字符
                                sb.append(str.charAt(i));
                            } else {
                                Log.d("afterTextChanged", "监测到输入了特殊字符");
                            }
                        }
                        // Filtered text longer than num is not written back, so the unfiltered
                        // text goes on to the trimming step below.
                        if (sb.length() <= num) {// 未超过最大长度时替换为过滤后的内容
                            editable.replace(0, editable.length(), sb);
                            Log.d("afterTextChanged", "editable.replace了");
                        }

                        // The cursor is moved back to the pre-edit position, so the checks below
                        // test the insertion point rather than the end of the inserted text.
                        et.setSelection(tmpSelectionStart);
                        // Worked examples with num 5, assuming every character passes the filter.
                        // Typing "f" after "abcde" puts the cursor at 5, so delete(5, 6) cuts the
                        // one extra character. Pasting "ef" after "abcd" puts it at 4, so
                        // delete(4, 6) drops the whole paste. Pasting "xy" before "abcde" puts it
                        // at 0, so delete(0, 2) removes the paste.
                        if (et.getText().length() > num) {
                            Log.d("afterTextChanged", "超过字符限制长度了");

                            if (et.getSelectionStart() != 0)
                            {
                                if (et.getSelectionStart() == num)// 光标在限制长度处，删除多出的字符
                                {
                                    editable.delete(num, num + 1);
                                    et.setText(editable);
                                    et.setSelection(tmp.length());
                                } else {
                                    editable.delete(tmpSelectionStart,
                                            selectionEnd);
                                    et.setSelection(tmp.length());
                                }

                            } else {
                                editable.delete(0, selectionEnd);
                                Log.d("afterTextChanged", "selectionEnd="
                                        + selectionEnd);
                                et.setSelection(tmp.length());
                            }
                            // The toast shows at most once per 500 ms. A non-positive difference,
                            // as after the clock is set back, also lets it through, and the first
                            // overflow always shows because postTime starts at 0.
                            long time = System.currentTimeMillis();
                            long timeD = time - postTime;
                            if (timeD <= 0 || timeD >= 500) {
                                postTime = time;
                                if (tips) {
                                    ToastUtil.showLong("您输入的字数过长");
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                }
            }
        });

    }


    /**
     * 只允许中文
     *
     * @param ctx 上下文
     * @param et 输入框
     * @param num 最大长度
     * @param tips 是否有提示
     * @param isOnlyZhongWen 是否只允许中文
     */
    public static void onlyZhongWen(final Context ctx, final EditText et, final int num, final boolean tips, final boolean isOnlyZhongWen) {
        // With isOnlyZhongWen false, this filters like limitLengh without the CJK allowance. With
        // it true, CJK characters are kept, and the first non-CJK character found rolls back the
        // edit and returns at once, before the write-back and length check.
        et.addTextChangedListener(new TextWatcher() {
            String tmp = "";
            private long postTime;
            private int selectionStart;// 光标开始位置
            private int selectionEnd;// 光标结束位置
            private int tmpSelectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {
                tmp = charSequence.toString();
                tmpSelectionStart = et.getSelectionStart();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    selectionStart = et.getSelectionStart();
                    selectionEnd = et.getSelectionEnd();
                    String str = editable.toString();
                    if (!str.equals(tmp)) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < str.length(); i++) {

                            if (isOnlyZhongWen)
                            {
                                if (!isChinese(str.charAt(i))) {
                                    Log.d("afterTextChanged", "输入了非中文");
                                    // No setSelection precedes this, so the cursor checks use the
                                    // position after the edit. For example, typing "a" after "中文"
                                    // with num 5 gives cursor 3 and tmpSelectionStart 2, so
                                    // delete(2, 3) removes just the "a".
                                    if (et.getSelectionStart() != 0)
                                    {
                                        if (et.getSelectionStart() == num)// 光标在限制长度处，删除多出的字符
                                        {
                                            editable.delete(num, num + 1);
                                            et.setText(editable);
                                            et.setSelection(tmp.length());
                                        } else {
                                            editable.delete(tmpSelectionStart,
                                                    selectionEnd);
                                            et.setSelection(tmp.length());
                                        }

                                    } else {
                                        editable.delete(0, selectionEnd);
                                        Log.d("afterTextChanged", "selectionEnd="
                                                + selectionEnd);
                                        et.setSelection(tmp.length());
                                    }
                                    long time = System.currentTimeMillis();
                                    long timeD = time - postTime;
                                    if (timeD <= 0 || timeD >= 500) {
                                        postTime = time;
                                        if (tips) {
                                            ToastUtil.showLong("请输入中文");
                                        }
                                    }
                                    // Returning skips the rest of the scan, the write-back and the
                                    // length step for this edit. The deletion above has already
                                    // re-entered the watcher with the shortened text.
                                    return;
                                }
                                sb.append(str.charAt(i));

                            }
                            if (Const.digits.indexOf(str.charAt(i)) >= 0) {// 过滤一些非法字符
                                sb.append(str.charAt(i));
                            } else {
                                Log.d("afterTextChanged", "监测到输入了特殊字符");
                            }
                        }
                        if (sb.length() <= num) {// 未超过最大长度时替换为过滤后的内容
                            editable.replace(0, editable.length(), sb);
                            Log.d("afterTextChanged", "editable.replace了");
                        }

                        et.setSelection(tmpSelectionStart);
                        // Same trimming as in limitLengh, reached only when no non-CJK character
                        // caused an early return.
                        if (et.getText().length() > num) {
                            Log.d("afterTextChanged", "超过字符限制长度了");
                            if (et.getSelectionStart() != 0)
                            {
                                if (et.getSelectionStart() == num)// 光标在限制长度处，删除多出的字符
                                {
                                    editable.delete(num, num + 1);
                                    et.setText(editable);
                                    et.setSelection(tmp.length());
                                } else {
                                    editable.delete(tmpSelectionStart,
                                            selectionEnd);
                                    et.setSelection(tmp.length());
                                }

                            } else {
                                editable.delete(0, selectionEnd);
                                Log.d("afterTextChanged", "selectionEnd="
                                        + selectionEnd);
                                et.setSelection(tmp.length());
                            }
                            long time = System.currentTimeMillis();
                            long timeD = time - postTime;
                            if (timeD <= 0 || timeD >= 500) {
                                postTime = time;
                                if (tips) {
                                    ToastUtil.showLong("您输入的字数过长");
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                }
            }
        });

    }

    // 中日韩文字、常用标点及全角字符都视为中文
    private static boolean isChinese(char a) {
        // Tests one UTF-16 unit, so characters outside the Basic Multilingual Plane, such as CJK
        // Extension B, arrive as surrogate halves and are rejected. The General Punctuation block
        // also admits characters such as the em dash and curly quotes.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(a);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * Accepts 15 digits, 18 digits, or 17 digits followed by an uppercase X; a lowercase x fails.
     * Only the format is checked and no checksum is computed. A null text throws
     * NullPointerException.
     */
    public static boolean personIdValidation(String text) {
        boolean flag = false;
        if (text.length() != 18 && text.length() != 15) {
            return false;
        } else {
            String regx = "[0-9]{17}X";
            String reg1 = "[0-9]{15}";
            String regex = "[0-9]{18}";
            if (text.matches(regx) || text.matches(reg1) || text.matches(regex)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 方法名：isValidPhoneNumber
     * 功能说明 ：判断是否是手机号码
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // Requires 11 digits whose first three match one of the listed prefixes; for example,
        // "13812345678" passes via 13[0-9]. In the classes, [14-9] means 1 or 4 to 9, so 141 and
        // 144 pass but 142 fails, and [0-35-8] means 0-3 or 5-8. Null or empty input returns
        // false.
        boolean result = false;
        if (TextUtils.isEmpty(phoneNumber)) {
            result = false;
        } else {
            String patternStr = "^((13[0-9])|(14[14-9])|(15([0-3]|[5-9]))|(16[25-7])|(17[0-35-8])|(18[0-9])|(19[189]))\\d{8}$";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(phoneNumber);
            if (phoneNumber.length() == 11 && matcher.matches()) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 限制长度——身份证
     *
     * @param ctx 上下文
     * @param et 输入框
     * @param num 最大长度
     * @param tips 是否有提示
     * @param isZhongWen 是否可以中文
     */
    public static void limitSFLengh(final Context ctx, final EditText et, final int num, final boolean tips, final boolean isZhongWen) {
        // Filters input for an ID field. Characters are kept only while the filtered text is
        // shorter than num, so anything after the first num accepted characters is dropped. When
        // the whole text is exactly num long, every character is tested against Const.sfz18digits
        // as well as Const.sfz17digits; shorter text is tested only against Const.sfz17digits.
        et.addTextChangedListener(new TextWatcher() {
            String tmp = "";
            private long postTime;
            private int selectionStart;// 光标开始位置
            private int selectionEnd;// 光标结束位置
            private int tmpSelectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {
                tmp = charSequence.toString();
                tmpSelectionStart = et.getSelectionStart();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    selectionStart = et.getSelectionStart();
                    selectionEnd = et.getSelectionEnd();
                    String str = editable.toString();

                    if (!str.equals(tmp)) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < str.length(); i++) {
                            if (isZhongWen && isChinese(str.charAt(i))) {
                                sb.append(str.charAt(i));
                            }
                            if (sb.length() <= num - 1) {
                                if (str.length() == num)// 最后一位,是否可以用x
                                {
                                    if (Const.sfz18digits.indexOf(str.charAt(i)) >= 0) {
                                        sb.append(str.charAt(i));
                                    } else {
                                        Log.d("afterTextChanged", "监测到输入了特殊字符");
                                    }
                                }

                                if (Const.sfz17digits.indexOf(str.charAt(i)) >= 0) {
                                    sb.append(str.charAt(i));
                                } else {
                                    Log.d("afterTextChanged", "监测到输入了特殊字符");
                                }

                            }

                        }
                        if (sb.length() <= num) {// 未超过最大长度时替换为过滤后的内容
                            editable.replace(0, editable.length(), sb);
                            Log.d("afterTextChanged", "editable.replace了");
                        }

                        et.setSelection(tmpSelectionStart);
                        // Trimming from here on mirrors limitLengh, including the 500 ms toast
                        // throttle.
                        if (et.getText().length() > num) {
                            Log.d("afterTextChanged", "超过字符限制长度了");

                            if (et.getSelectionStart() != 0)
                            {
                                if (et.getSelectionStart() == num)// 光标在限制长度处，删除多出的字符
                                {
                                    editable.delete(num, num + 1);
                                    et.setText(editable);
                                    et.setSelection(tmp.length());
                                } else {
                                    editable.delete(tmpSelectionStart,
                                            selectionEnd);
                                    et.setSelection(tmp.length());
                                }

                            } else {
                                editable.delete(0, selectionEnd);
                                Log.d("afterTextChanged", "selectionEnd="
                                        + selectionEnd);
                                et.setSelection(tmp.length());
                            }
                            long time = System.currentTimeMillis();
                            long timeD = time - postTime;
                            if (timeD <= 0 || timeD >= 500) {
                                postTime = time;
                                if (tips) {
                                    ToastUtil.showLong("您输入的字数过长");
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                }
            }
        });

    }
}
