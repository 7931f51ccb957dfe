package com.daldania.story.entity.event;

import java.io.Serializable;

/**
 * 修改阅读偏好后, 请求更新相应页面内容
 */
public class ChangeReadPreferEvent implements Serializable {
}
