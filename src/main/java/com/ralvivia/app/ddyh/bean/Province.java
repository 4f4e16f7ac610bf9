package com.ralvivia.app.ddyh.bean;

import java.util.List;

/**
 * One province of Home/home/areas with its cities and their districts; each level has id, text
 * and children, and the ids are numeric text.
 */
public class Province {

    private String id;
    private String text;
    private List<City> children;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<City> getChildren() {
        return children;
    }

    public static class City {

        private String id;
        private String text;
        private List<District> children;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<District> getChildren() {
            return children;
        }

        public static class District {

            private String id;
            private String text;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
