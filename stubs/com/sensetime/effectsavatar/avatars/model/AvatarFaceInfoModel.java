// Stand-in for the SenseTime face SDK (not rebuilt here): what face detection found in one frame, with the face attributes used to build an avatar (produced only by the SDK).
package com.sensetime.effectsavatar.avatars.model;

import com.sensetime.stmobile.model.STHumanAction;

public class AvatarFaceInfoModel {
    private STHumanAction humanAction;
    private FaceFeature attributeFaceFeature;

    public STHumanAction getHumanAction() {
        return humanAction;
    }

    public FaceFeature getAttributeFaceFeature() {
        return attributeFaceFeature;
    }

    public static class FaceFeature {
        private HairGirlInfo hairGirlInfo;
        private HairBoyInfo hairBoyInfo;
        private MustacheInfo mustacheInfo;
        private GlassInfo glassInfo;

        public HairGirlInfo getHairGirlInfo() {
            return hairGirlInfo;
        }

        public HairBoyInfo getHairBoyInfo() {
            return hairBoyInfo;
        }

        public MustacheInfo getMustacheInfo() {
            return mustacheInfo;
        }

        public GlassInfo getGlassInfo() {
            return glassInfo;
        }
    }

    public static class HairGirlInfo {
        private int buckle;
        private int fringe;
        private int length;
        private int shape;

        public int getBuckle() {
            return buckle;
        }

        public int getFringe() {
            return fringe;
        }

        public int getLength() {
            return length;
        }

        public int getShape() {
            return shape;
        }
    }

    public static class HairBoyInfo {
        private int type;

        public int getType() {
            return type;
        }
    }

    public static class MustacheInfo {
        private int positionBottom;
        private int positionMiddle;
        private int positionBottomSide;

        public int getPosition_bottom() {
            return positionBottom;
        }

        public int getPosition_middle() {
            return positionMiddle;
        }

        public int getPosition_bottom_side() {
            return positionBottomSide;
        }
    }

    public static class GlassInfo {
        private int frame;
        private int shape;
        private int thickness;
        private int type;

        public int getFrame() {
            return frame;
        }

        public int getShape() {
            return shape;
        }

        public int getThickness() {
            return thickness;
        }

        public int getType() {
            return type;
        }
    }
}
