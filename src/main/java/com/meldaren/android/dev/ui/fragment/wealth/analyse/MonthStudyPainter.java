/*
 * Draws each day cell of a month calendar, marking days that have a study-time label with a filled
 * primary-colored circle and the label text beneath it. The calendar calls one of the onDraw
 * callbacks per cell. Each callback runs the same background, study-time and day-number steps, and
 * cells outside the current month are drawn faded. Labels come from a date-keyed map that
 * setStudyMap replaces before asking the calendar to redraw. The two Paint objects are shared by
 * every cell, so each step sets its own size, color and alpha before drawing.
 */
package com.meldaren.android.dev.ui.fragment.wealth.analyse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.azhon.appupdate.utils.DensityUtil;
import com.necer.calendar.ICalendar;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;
import com.meldaren.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class MonthStudyPainter implements CalendarPainter {

    /**
     * Needed for the dp-to-pixel conversions and color lookups made on every draw.
     */
    private Context mContext;
    protected Paint mTextPaint;
    protected Paint mBgPaint;
    protected List<LocalDate> mHolidayList;
    protected List<LocalDate> mWorkdayList;
    /**
     * The calendar view this painter draws for; setStudyMap calls it to trigger a redraw.
     */
    private ICalendar mICalendar;
    /**
     * Maps a date to the text shown under its day number; a missing or empty value means the day
     * gets no circle or label.
     */
    private Map<LocalDate, String> mStudyMap;
    /**
     * Circle radius in pixels, converted once from 15dp.
     */
    private int mCircleRadius;

    public MonthStudyPainter(Context context, ICalendar iCalendar) {
        mContext = context;
        mICalendar = iCalendar;
        mTextPaint = getPaint();
        mBgPaint = getPaint();
        mBgPaint.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mCircleRadius = DensityUtil.dip2px(context, 15);
        mStudyMap = new HashMap<>();
        mHolidayList = new ArrayList<>();
        mWorkdayList = new ArrayList<>();
        // Date strings from the calendar library are parsed into LocalDate so they can be compared
        // with the dates passed to the draw callbacks.
        List<String> holidayList = CalendarUtil.getHolidayList();
        for (int j = 0; j < holidayList.size(); j++) {
            mHolidayList.add(new LocalDate(holidayList.get(j)));
        }
        List<String> workdayList = CalendarUtil.getWorkdayList();
        for (int i = 0; i < workdayList.size(); i++) {
            mWorkdayList.add(new LocalDate(workdayList.get(i)));
        }
    }
    /**
     * Center alignment makes the x passed to drawText the horizontal middle of the text, so cell
     * centerX centers it.
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }
    /**
     * Study time is drawn before the day number so the number sits on top of the circle.
     */
    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> pointList) {
        drawSelectBg(canvas, rectF, pointList.contains(localDate), true);
        drawStudyTime(canvas, rectF, localDate, pointList.contains(localDate), true);
        drawSolar(canvas, rectF, localDate, pointList.contains(localDate), true);
    }
    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        drawSelectBg(canvas, rectF, list.contains(localDate), true);
        drawStudyTime(canvas, rectF, localDate, list.contains(localDate), true);
        drawSolar(canvas, rectF, localDate, list.contains(localDate), true);
    }
    /**
     * Passing false fades every layer of days from neighbouring months to alpha 100 of 255.
     */
    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        drawSelectBg(canvas, rectF, list.contains(localDate), false);
        drawStudyTime(canvas, rectF, localDate, list.contains(localDate), false);
        drawSolar(canvas, rectF, localDate, list.contains(localDate), false);
    }
    /**
     * Disabled dates are left blank.
     */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {}
    private void drawSolar(Canvas canvas, RectF rectF, LocalDate localDate, boolean isChecked, boolean isCurrentMonth) {
        String day;
            mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 16));

        day = "" + localDate.getDayOfMonth();
        String studyTime = mStudyMap.get(localDate);
        // White keeps the number readable on the primary-colored circle; plain days use black.
        mTextPaint.setColor(TextUtils.isEmpty(studyTime) ? Color.BLACK : Color.WHITE);
        mTextPaint.setAlpha(isCurrentMonth ? 255 : 100);
        canvas.drawText(day, rectF.centerX(), rectF.centerY(), mTextPaint);
    }

    /**
     * Draws nothing when the date has no label, leaving only the day number.
     */
    private void drawStudyTime(Canvas canvas, RectF rectF, LocalDate localDate, boolean isChecked, boolean isCurrentMonth) {
        String studyTime = mStudyMap.get(localDate);
        if (!TextUtils.isEmpty(studyTime)) {
            mBgPaint.setAlpha(isCurrentMonth ? 255 : 100);
            // The circle is raised 6dp above the cell center, so with its 15dp radius it spans
            // from 21dp above the center to 9dp below it.
            canvas.drawCircle(rectF.centerX(), rectF.centerY() - DensityUtil.dip2px(mContext, 6), mCircleRadius, mBgPaint);
            mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 12));
            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mTextPaint.setAlpha(isCurrentMonth ? 255 : 100);
            // The label baseline sits 21dp below the center, 12dp under the circle's bottom edge,
            // so the primary-colored text is drawn on the cell background rather than on the
            // circle.
            canvas.drawText(studyTime, rectF.centerX(), rectF.centerY() + DensityUtil.dip2px(mContext, 21), mTextPaint);
        }
    }

    private void drawSelectBg(Canvas canvas, RectF rectF, boolean isChecked, boolean isCurrentMonth) {

    }

    /**
     * Returns the baseline y that vertically centers mTextPaint's text in the cell, using the
     * paint's current text size.
     */
    private int getBaseLineY(RectF rectF) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so with top = -40 and bottom = 10 the baseline
        // lands at centerY + 15.
        return (int) (rectF.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
    }
    public void setStudyMap(Map<LocalDate, String> map) {
        // A null map is ignored and the previous labels stay.
        if (map != null) {
            // Entries are copied into this painter's own map, so later changes to the caller's map
            // are not seen until the next call.
            mStudyMap.clear();
            mStudyMap.putAll(map);
            mICalendar.notifyCalendar();
        }
    }

}
