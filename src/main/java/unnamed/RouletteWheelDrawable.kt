/*
 * Draws a wheel bitmap, places one avatar per user plus a final default slot around a ring, and
 * draws split lines between the sectors. layoutAvatars sets innerCircleRadius, which draw reads,
 * so the lines have zero length until layout has run.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri

import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.Constant

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class RouletteWheelDrawable(context: Context, val userInfos: List<Constant.UserInfo>) : BaseRouletteDrawable<BitmapDrawable>(context) {

    var innerCircleRadius = 0f
    var splitLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFAC146.toInt()
        style = Paint.Style.FILL
        strokeWidth = DensityUtil.dp2px(context, 0.5f).toFloat()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Split lines from the center between the slots
        val avatarCount = userInfos.size + 1
        val angleUnit = 2 * PI / avatarCount
        for (index in 0..avatarCount) {
            // Angles run clockwise from straight up (x = r·sin, y = −r·cos). With 3 users there
            // are 4 sectors, so the lines fall at 0°, 90°, 180°, 270° and 360°.
            canvas.drawLine((innerCircleRadius * sin(index * angleUnit)).toFloat(),
                    (-innerCircleRadius * cos(index * angleUnit)).toFloat(),
                    0f, 0f, splitLinePaint)
        }
    }

    override fun getBounds(): Rect {
        val max = Math.min(getView().measuredWidth, getView().measuredHeight) / 2
        return Rect(-max, -max, max, max)
    }

    override fun loadDrawable(): BitmapDrawable? = getContext().resources.getDrawable(R.mipmap.live_lucky_roulette) as BitmapDrawable?

    override fun layoutAvatars() {
        super.layoutAvatars()
        // The integer division runs before the float multiply: a minimum side of 601 gives 300,
        // then 300*0.81 = 243.
        innerCircleRadius = Math.min(getView().measuredWidth, getView().measuredHeight) / 2 * 0.81f

        val avatarCount = userInfos.size + 1
        val angleUnit = 2 * PI / avatarCount
        val avatarRingRadius = innerCircleRadius * 0.7f

        // One avatar per user plus a trailing default slot, placed at the middle of each sector
        for (index in 0 until avatarCount) {
            // Adding half a unit centers each avatar in its sector: with 4 sectors they sit at
            // 45°, 135°, 225° and 315°. Each avatar is also rotated by that same angle.
            val startAngle = index * angleUnit + angleUnit / 2.0
            addChild(AvatarDrawable(getContext(),
                    Uri.parse(if (index < userInfos.size) ImageUrlUtil.createTypeUrl(userInfos[index].userIcon, "_80_80") else "res:///${R.mipmap.live_icon_again}"),
                    avatarRingRadius * sin(startAngle).toFloat(),
                    avatarRingRadius * -cos(startAngle).toFloat(),
                    Math.toDegrees(startAngle).toFloat(),
                    if (index < userInfos.size) 36f else 22f))
        }
    }
}
