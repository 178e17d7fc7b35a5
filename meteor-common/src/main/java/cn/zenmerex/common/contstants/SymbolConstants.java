package cn.zenmerex.common.contstants;

/**
 * <p>符号的常量</p>
 *
 */
public interface SymbolConstants {

    /**
     * <p>左小括号 "("</p>
     */
    char PARENTHESES_LEFT = '(';

    /**
     * <p>右小括号 ")"</p>
     */
    char PARENTHESES_RIGHT = ')';

    /**
     * <p>代表字符 "("</p>
     */
    String PARENTHESES_STR_LEFT = "(";

    /**
     * <p>代表字符 ")"</p>
     */
    String PARENTHESES_STR_RIGHT = ")";

    /**
     * <p>半角冒号 ":"</p>
     */
    String COLON_STR_RIGHT = ":";

    /**
     * <p>代表字符 "全角冒号"</p>
     */
    String ZH_COLON_STR_RIGHT = "：";

}
