/*
 * Supplies a fixed HTML fragment that advertises a set of exam study courses. It holds a heading
 * and an intro paragraph, then a bordered box with a title bar. The box's left half lists course
 * highlights behind check-mark icons, and its right half lists subjects, each with a Buy Now link
 * that opens in a new tab. A footer links to more courses. The single static method takes no input
 * and touches no state, so it can be called from any thread in any order. The layout depends on
 * grid and icon class names (col-md-*, fa fa-check) whose styles must come from whatever renders
 * the markup.
 */
package com.calsalio.android.common;

/**
 * Has no fields or instance methods and only groups the static accessor below, so callers reach it
 * as IitJamAchieverCourse2017.getIitJamAchieverCourse().
 */
public class IitJamAchieverCourse2017 {
    /**
     * Returns identical markup on every call. Every piece is a string literal joined with +, so
     * Java treats the whole initializer as a compile-time constant. The string is built once and
     * interned, and each call hands back that one String instance rather than a fresh copy.
     */
    public static String getIitJamAchieverCourse() {
        String data =
                "<h2 class=\"md21 sm18 xs16 topmargin2\">" +
                "\t\t<strong>Know what made the IIT JAM Toppers? score best and gain merit scores!</strong>" +
                "\t</h2>" +
                "\t<p class=\"md15 sm14 xs13 lh150\">          If you aim to score high in JAM 2019 Exam, join Learnwise for smart Preparations! Choose amongst the content rich- comprehensively designed study courses for all JAM Subjects.    </p>" +
                "\t<div class=\"row\" style=\"margin-right: -15px;margin-left: -15px;margin-top:10px;\">" +
                "\t  \t<div class=\"col-md-12\" style=\"padding-right: 15px;padding-left: 15px;\">" +
                "\t\t   <div class=\"row\" style=\"border: 1px solid #c7cdd2;float:left\">" +
                "\t\t\t<div class=\"c-header\">" +
                "\t\t\t\t<div class=\"col-md-12\">" +
                "\t\t\t\t\tIIT JAM 2019 Exam Crackers Course" +
                "\t\t\t\t</div>" +
                "\t\t\t</div>" +
                "\t" +
                "\t\t\t<div class=\"col-md-6 col-sm-6 col-xs-12\" style=\"padding: 0 !important\">" +
                "\t\t\t\t<div class=\"c-header-inner\">" +
                "\t\t\t\t\t<div class=\"col-md-12 text-center c-header-content\">" +
                "\t\t\t\t\t\tCourse Highlights" +
                "\t\t\t\t\t</div>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\t2100 + Practice Questions with Solutions" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\t15 Topic wise Unit Solved Papers (USPs)" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\t5 Volume Solved Papers (VSPs)" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\t12 Full Length Model Solved Papers (MSPS)" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\t4 Previous Year Solved Papers (2015, 2016, 2017 & 2018) (PSPs)" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\tEasy to Understand Format" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\tPrepared by Highly Experienced and Qualified Faulty Team" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\tComplete Syllabus Covered" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\tResult Oriented Approach" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-highlights-list pull-left\">" +
                "\t\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 " +
                "\t\t\t\t\tBased on Latest pattern and changes</br>" +
                "\t\t\t\t</div>" +
                "\t\t\t</div>" +
                "\t\t\t<div class=\"col-md-6 col-sm-6 col-xs-12 mobile-top25\" style=\"border-left: 1px solid #c7cdd2;padding: 0 !important\">" +
                "\t\t\t\t<div class=\"c-header-inner\">" +
                "\t\t\t\t\t<div class=\"col-md-12 text-center c-header-content\">" +
                "\t\t\t\t\t\tSubjects" +
                "\t\t\t\t\t</div>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"c-course-section\">" +
                "\t\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Physics</span>" +
                "\t\t\t\t\t<span class=\"c-course-btn\">" +
                "\t\t\t\t\t\t<a href=\"https://goo.gl/cDYHmh\" target=\"_blank\">Buy Now</a>" +
                "\t\t\t\t\t</span>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>" +
                "\t\t\t\t<div class=\"c-course-section\">" +
                "\t\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Chemistry</span>" +
                "\t\t\t\t\t<span class=\"c-course-btn\">" +
                "\t\t\t\t\t\t<a href=\"https://goo.gl/6doQcy\" target=\"_blank\">Buy Now</a>" +
                "\t\t\t\t\t</span>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>" +
                "\t\t\t\t<div class=\"c-course-section\">" +
                "\t\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Mathematics</span>" +
                "\t\t\t\t\t<span class=\"c-course-btn\">" +
                "\t\t\t\t\t\t<a href=\"https://goo.gl/t76Skf\" target=\"_blank\">Buy Now</a>" +
                "\t\t\t\t\t</span>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>" +
                "\t\t\t\t<div class=\"c-course-section\">" +
                "\t\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Mathematical Stats</span>" +
                "\t\t\t\t\t<span class=\"c-course-btn\">" +
                "\t\t\t\t\t\t<a href=\"https://goo.gl/RE2qVy\" target=\"_blank\">Buy Now</a>" +
                "\t\t\t\t\t</span>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>" +
                "\t\t\t\t<div class=\"c-course-section\">" +
                "\t\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Biological Science</span>" +
                "\t\t\t\t\t<span class=\"c-course-btn\">" +
                "\t\t\t\t\t\t<a href=\"https://goo.gl/eRnQRe\" target=\"_blank\">Buy Now</a>" +
                "\t\t\t\t\t</span>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>" +
                "\t\t\t\t<div class=\"c-course-section\">" +
                "\t\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Biotechnology</span>" +
                "\t\t\t\t\t<span class=\"c-course-btn\">" +
                "\t\t\t\t\t\t<a href=\"https://goo.gl/2JqgAa\" target=\"_blank\">Buy Now</a>" +
                "\t\t\t\t\t</span>" +
                "\t\t\t\t</div>" +
                "\t\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>" +
                "\t\t\t\t<div class=\"c-course-section\">" +
                "\t\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Geology</span>" +
                "\t\t\t\t\t<span class=\"c-course-btn\">" +
                "\t\t\t\t\t\t<a href=\"https://goo.gl/VWmsvQ\" target=\"_blank\">Buy Now</a>" +
                "\t\t\t\t\t</span>" +
                "\t\t\t\t</div>" +
                "\t\t\t</div>" +
                "\t\t\t<div class=\"c-footer\">" +
                "\t\t\t\t<div class=\"col-md-12\">" +
                "\t\t\t\t\t<span class=\"c-click\">For More IIT JAM Related Courses </span>" +
                "\t\t\t\t\t<span class=\"c-click\"><a href=\"https://goo.gl/iJMMjQ\" target=\"_blank\">Click Here</a></span>" +
                "\t\t\t\t</div>" +
                "\t\t\t</div>" +
                "\t\t  </div>" +
                "\t  \t</div>" +
                "\t</div>";
        // The markup contains no img tags, so if it is shown through Html.fromHtml with this
        // package's ImageGetter, that getter is never asked for a drawable. The target="_blank" on
        // every link only matters to a browser-style renderer.
        return data;
    }
}
