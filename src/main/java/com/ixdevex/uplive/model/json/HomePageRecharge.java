/*
 * Serializable home-page recharge entry: icon, name, style and validTime at the top, and a nested
 * DataDTO holding a list of PacksDTO, each with its price texts, links, ids and two lists of
 * ItemsDTO rewards. Every nested class is a static Serializable class, so the whole tree can be
 * serialized as long as the list objects placed in it are serializable too. Nothing here validates
 * or derives values; all fields keep what a setter or deserializer put there.
 */
package com.ixdevex.uplive.model.json;

/**
 * Home page recharge: the fields its callers read and set.
 */
public class HomePageRecharge implements java.io.Serializable {
    private String icon;
    private String name;
    private String style;
    /**
     * A plain long with no unit enforced in this class; 0 until set.
     */
    private long validTime;
    /** The page's packs, from MallRechargeGamePage's JSON. */
    private DataDTO data;

    /**
     * Null until set; callers reaching getData().getPacks() must check both levels.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    /** The page's content. */
    public static class DataDTO implements java.io.Serializable {
        /**
         * Typed as List, so serializing a DataDTO works only when the list instance assigned here
         * is itself serializable, as ArrayList is.
         */
        private java.util.List<PacksDTO> packs;

        public java.util.List<PacksDTO> getPacks() {
            return packs;
        }

        public void setPacks(java.util.List<PacksDTO> packs) {
            this.packs = packs;
        }

        /** One recharge pack on the page. */
        public static class PacksDTO implements java.io.Serializable {
            /**
             * Plain int; this class attaches no meaning to its values.
             */
            private int packType;
            private String name;
            private String icon;
            private String iconText;
            /**
             * Price shown as text; no amount or currency arithmetic happens here, and
             * currencySymbol is stored separately.
             */
            private String priceText;
            private String currencySymbol;
            /**
             * A String rather than a number, so any multiplication needs parsing first.
             */
            private String valueMultiplier;
            /**
             * Boxed Long, so a pack without an end date can hold null; unboxing it without a check
             * throws NullPointerException.
             */
            private Long endDate;
            /**
             * Stored as given; nothing here checks that it is a valid url.
             */
            private String jumpURL;
            /**
             * packConfigId and upConfigId are kept as Strings without checks; null until set.
             */
            private String packConfigId;
            private String upConfigId;
            /**
             * Declared as ArrayList, unlike oneTimeReward, so setItems accepts only an ArrayList.
             */
            private java.util.ArrayList<ItemsDTO> items;
            /**
             * A list separate from items; ItemsDTO also carries its own oneTimeReward flag, and
             * this class does not keep the two in agreement.
             */
            private java.util.List<ItemsDTO> oneTimeReward;

            public int getPackType() {
                return packType;
            }

            public void setPackType(int packType) {
                this.packType = packType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconText() {
                return iconText;
            }

            public void setIconText(String iconText) {
                this.iconText = iconText;
            }

            public String getPriceText() {
                return priceText;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }

            public String getCurrencySymbol() {
                return currencySymbol;
            }

            public void setCurrencySymbol(String currencySymbol) {
                this.currencySymbol = currencySymbol;
            }

            public String getValueMultiplier() {
                return valueMultiplier;
            }

            public void setValueMultiplier(String valueMultiplier) {
                this.valueMultiplier = valueMultiplier;
            }

            public Long getEndDate() {
                return endDate;
            }

            public void setEndDate(Long endDate) {
                this.endDate = endDate;
            }

            public String getJumpURL() {
                return jumpURL;
            }

            public void setJumpURL(String jumpURL) {
                this.jumpURL = jumpURL;
            }

            public String getPackConfigId() {
                return packConfigId;
            }

            public void setPackConfigId(String packConfigId) {
                this.packConfigId = packConfigId;
            }

            public String getUpConfigId() {
                return upConfigId;
            }

            public void setUpConfigId(String upConfigId) {
                this.upConfigId = upConfigId;
            }

            public java.util.ArrayList<ItemsDTO> getItems() {
                return items;
            }

            public void setItems(java.util.ArrayList<ItemsDTO> items) {
                this.items = items;
            }

            public java.util.List<ItemsDTO> getOneTimeReward() {
                return oneTimeReward;
            }

            public void setOneTimeReward(java.util.List<ItemsDTO> oneTimeReward) {
                this.oneTimeReward = oneTimeReward;
            }

        /** One reward of a pack. */
            public static class ItemsDTO implements java.io.Serializable {
                /**
                 * Plain long with no check; 0 until set.
                 */
                private long propsId;
                private String name;
                private String icon;
                /**
                 * Any int is stored; no minimum is enforced.
                 */
                private int count;
                /**
                 * A plain int, independent of the top-level style String of HomePageRecharge.
                 */
                private int style;
                private long validTime;
                /** A bonus given once, shown in the pack's bottom row; false for the regular rewards. */
                private Boolean oneTimeReward;

                /**
                 * Boxed Boolean, so it may be null as well as true or false; code testing it with
                 * a plain if must check for null first.
                 */
                public Boolean getOneTimeReward() {
                    return oneTimeReward;
                }

                public void setOneTimeReward(Boolean oneTimeReward) {
                    this.oneTimeReward = oneTimeReward;
                }

                public long getPropsId() {
                    return propsId;
                }

                public void setPropsId(long propsId) {
                    this.propsId = propsId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getStyle() {
                    return style;
                }

                public void setStyle(int style) {
                    this.style = style;
                }

                /**
                 * Returns the raw long; this class does not convert it to a date or duration.
                 */
                public long getValidTime() {
                    return validTime;
                }

                public void setValidTime(long validTime) {
                    this.validTime = validTime;
                }
            }
        }
    }
}
