/*
 * One page of data package entries, holding page index, page count, item count and a list of
 * ListDTO items. Each item describes a downloadable entry by title, description, URL, creation
 * time, delete code, download count and id. Both levels use private fields behind bean getters and
 * setters.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class DataPackegeDO {

    private int currentPageIndex;
    private int totalpage;
    /**
     * totalSize is an int here, while the other page result classes hold their total as a long.
     */
    private int totalSize;
    /**
     * Null until setList is called; getList returns that same list reference, so changes made
     * through it show in this object.
     */
    private List<ListDTO> list;

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }


    /**
     * Only this nested item type implements Serializable; the outer page class does not.
     */
    public static class ListDTO implements Serializable {

        private String data_desc;
        private String create_time;
        private String data_title;
        private String data_url;
        /**
         * delete is an int, not a boolean, so callers test it against a numeric value; it starts
         * at 0 when unset.
         */
        private int delete;
        /**
         * Download count as an int, 0 when unset.
         */
        private int download_count;
        private int id;

        public String getData_desc() {
            return data_desc;
        }

        public void setData_desc(String data_desc) {
            this.data_desc = data_desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getData_title() {
            return data_title;
        }

        public void setData_title(String data_title) {
            this.data_title = data_title;
        }

        public String getData_url() {
            return data_url;
        }

        public void setData_url(String data_url) {
            this.data_url = data_url;
        }

        public int getDelete() {
            return delete;
        }

        public void setDelete(int delete) {
            this.delete = delete;
        }

        public int getDownload_count() {
            return download_count;
        }

        public void setDownload_count(int download_count) {
            this.download_count = download_count;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
