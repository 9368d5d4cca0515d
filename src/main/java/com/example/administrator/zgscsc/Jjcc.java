package com.example.administrator.zgscsc;

import java.math.BigDecimal;

/**
 * Decimal arithmetic on doubles. Each operand goes through its shortest decimal string, so 0.1 and
 * 0.2 add to 0.3, not 0.30000000000000004. The result is still converted back to double.
 */
public class Jjcc {

    /**
     * 默认除法运算精度
     */
    private static final int DEF_DIV_SCALE = 10;

    /***
     * 提供精确的加法运算
     * @param v1 被加数
     * @param v2 加数
     */
    public static double add(double v1, double v2){
        //参数为String 的构造方法
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        // Double.toString is used instead of new BigDecimal(double), which would keep the full
        // binary expansion. NaN or infinite inputs throw NumberFormatException.
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /***
     * 提供精确的减法运算
     * @param v1 被减数
     * @param v2 减数
     */
    public static double sub(double v1, double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /***
     * 提供精确的乘法运算
     * @param v1 被乘数
     * @param v2 乘数
     */
    public static double mul(double v1, double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /***
     * 提供精确的除法运算(四舍五入,小数点后保留10位小数)
     * @param v1 被除数
     * @param v2 除数
     */
    public static double div(double v1, double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at 10 decimal places, e.g. 1/3 gives 0.3333333333. A zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
