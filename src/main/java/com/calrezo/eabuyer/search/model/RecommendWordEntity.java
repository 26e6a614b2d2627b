/*
 * Suggestion reply. Each Word pairs a keyword with its own list of RecommendWord entries.
 */
package com.calrezo.eabuyer.search.model;

import java.util.List;

/**
 * 联想词结果（/newbuyer/33/goods/searchKeywordList.do）
 */
public class RecommendWordEntity {

    /**
     * Null when the reply has no list, so check it before iterating.
     */
    private List<Word> keywordList;

    public List<Word> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<Word> keywordList) {
        this.keywordList = keywordList;
    }

    /**
     * 一条联想关键字和它的推荐词
     */
    public static class Word {
        /**
         * The suggested keyword.
         */
        private String keyword;
        /**
         * Recommended words belonging to this keyword only.
         */
        private List<RecommendWord> recommendWord;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public List<RecommendWord> getRecommendWord() {
            return recommendWord;
        }

        public void setRecommendWord(List<RecommendWord> recommendWord) {
            this.recommendWord = recommendWord;
        }
    }

    /**
     * 推荐词：显示的文字和点击后搜索的关键字
     */
    public static class RecommendWord {
        /**
         * The text that is displayed.
         */
        private String content;
        /**
         * The keyword that is searched on a click; it can differ from the displayed content.
         */
        private String searchKeyword;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }
    }
}
