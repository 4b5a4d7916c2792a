/*
 * A write-only holder: each field has a setter but no getter, and nothing in these classes reads a
 * field back. The values can only leave through something that reads fields directly, as a
 * field-based JSON serialiser does. For such a serialiser the field names are the keys, so
 * renaming a field would change the output. The outer object holds the face points and five nested
 * groups, and each group is set on its own.
 */
package com.ixdevex.uplive.live.avatar.model.json;

import java.util.List;

/** The face a photo was read as, in the JSON the avatar engine builds an avatar from: 106 face points, gender, hair, skin, mustache and glasses. */
public class CreateAvatarModel {
    /**
     * Null until setFacePoints is called; the list is stored as given, not copied, and its size is
     * not checked against 106.
     */
    private List<STMobile106Model> facePoints;
    /**
     * Free text; no value is checked here.
     */
    private String gender;
    /**
     * Both hair groups can be set at once; nothing here picks one by gender. A group never set
     * stays null.
     */
    private StGirlHairInfo stGirlHairInfo;
    private StBoyHairInfo stBoyHairInfo;
    private StSkinInfo stSkinInfo;
    private StFaceMustacheInfo stFaceMustacheInfo;
    private StFaceGlassesInfo stFaceGlassesInfo;

    public void setFacePoints(List<STMobile106Model> facePoints) {
        this.facePoints = facePoints;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStGirlHairInfo(StGirlHairInfo stGirlHairInfo) {
        this.stGirlHairInfo = stGirlHairInfo;
    }

    public void setStBoyHairInfo(StBoyHairInfo stBoyHairInfo) {
        this.stBoyHairInfo = stBoyHairInfo;
    }

    public void setStSkinInfo(StSkinInfo stSkinInfo) {
        this.stSkinInfo = stSkinInfo;
    }

    public void setStFaceMustacheInfo(StFaceMustacheInfo stFaceMustacheInfo) {
        this.stFaceMustacheInfo = stFaceMustacheInfo;
    }

    public void setStFaceGlassesInfo(StFaceGlassesInfo stFaceGlassesInfo) {
        this.stFaceGlassesInfo = stFaceGlassesInfo;
    }

    /**
     * One face point; x and y stay 0 unless their setters are called.
     */
    public static class STMobile106Model {
        private float x;
        private float y;

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    /**
     * Every int in these nested groups starts at 0, so a field never set and a field set to 0 look
     * the same once written out.
     */
    public static class StGirlHairInfo {
        private int hairGirlBuckleT;
        private int hairGirlFringeT;
        private int hairGirlLengthT;
        private int hairGirlShapeT;

        public void setHairGirlBuckleT(int hairGirlBuckleT) {
            this.hairGirlBuckleT = hairGirlBuckleT;
        }

        public void setHairGirlFringeT(int hairGirlFringeT) {
            this.hairGirlFringeT = hairGirlFringeT;
        }

        public void setHairGirlLengthT(int hairGirlLengthT) {
            this.hairGirlLengthT = hairGirlLengthT;
        }

        public void setHairGirlShapeT(int hairGirlShapeT) {
            this.hairGirlShapeT = hairGirlShapeT;
        }
    }

    public static class StBoyHairInfo {
        private int hairBoyTypeT;

        public void setHairBoyTypeT(int hairBoyTypeT) {
            this.hairBoyTypeT = hairBoyTypeT;
        }
    }

    public static class StSkinInfo {
        private int skinColorType;

        public void setSkinColorType(int skinColorType) {
            this.skinColorType = skinColorType;
        }
    }

    public static class StFaceMustacheInfo {
        private int mustacheBottomT;
        private int mustacheMiddleT;
        private int mustacheSideT;

        public void setMustacheBottomT(int mustacheBottomT) {
            this.mustacheBottomT = mustacheBottomT;
        }

        public void setMustacheMiddleT(int mustacheMiddleT) {
            this.mustacheMiddleT = mustacheMiddleT;
        }

        public void setMustacheSideT(int mustacheSideT) {
            this.mustacheSideT = mustacheSideT;
        }
    }

    public static class StFaceGlassesInfo {
        private int glassFrameT;
        private int glassShapeT;
        private int glassThicknessT;
        private int glassTypeT;

        public void setGlassFrameT(int glassFrameT) {
            this.glassFrameT = glassFrameT;
        }

        public void setGlassShapeT(int glassShapeT) {
            this.glassShapeT = glassShapeT;
        }

        public void setGlassThicknessT(int glassThicknessT) {
            this.glassThicknessT = glassThicknessT;
        }

        public void setGlassTypeT(int glassTypeT) {
            this.glassTypeT = glassTypeT;
        }
    }
}
