package com.calrezo.eabuyer.main.model.entity;

/**
 * 企业生活推荐帖子；页面从原始 JSON 解析 CorporateNoticeForumViewModel，这里不读字段
 */
public class CorporateNoticeForumEntity {
}
