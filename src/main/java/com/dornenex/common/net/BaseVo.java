package com.dornenex.common.net;

import java.io.Serializable;

/**
 * @ClassName BaseVo
 * @Description 统一处理实体
 */
public class BaseVo implements Serializable {
}
