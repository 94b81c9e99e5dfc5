package unnamed;

/**
 * 查找器
 */
public interface CharSearcher {
    /**
     * 查找字符串
     *
     * @param chars {@link char[]}
     * @param reader {@link CharReader}
     * @return 指数
     */
    int search(char[] chars, CharReader reader);
}
