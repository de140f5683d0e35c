/*
 * Builds a static HTML box advertising a set of exam courses, in the same layout scheme as
 * IitJamAchieverCourse2017 but without its heading and intro paragraph. The box is a bordered,
 * floated row with a full-width title bar. Its left half lists check-marked course highlights, and
 * its right half lists subjects, each paired with a Buy Now link opening in a new tab. A footer
 * invites readers to more courses. The one static method needs no arguments or prior setup and
 * shares no state, so calls may happen in any order.
 */
package com.calsalio.android.common;

/**
 * Groups a single static accessor and keeps no fields. Its method has the same name as the one in
 * IitJamAchieverCourse2017, so callers tell the two apart only by the class that qualifies the
 * call. Importing the other class would still compile but show a different course box.
 */
public class ShortCodesHtml {
    /**
     * Returns the markup directly rather than through a local variable. Every operand is a string
     * literal, so the + chain is a compile-time constant: it is built once, interned, and the same
     * instance comes back on every call. The blank line inside the chain is legal Java and adds
     * nothing to the string.
     */
    public static String getIitJamAchieverCourse(){


        return "<div class=\"row\">"+
                "\t<div class=\"col-md-12\">"+
                "\t  <div class=\"row\" style=\"border: 1px solid #c7cdd2;float:left;\">"+
                "\t\t<div class=\"c-header col-md-12\">"+
                "\t\t\t<div class=\"col-md-12\">"+
                "\t\t\t\tUGC NET 2019 Exam Achievers Course"+
                "\t\t\t</div>"+
                "\t\t</div>"+
                "\t"+
                "\t\t<div class=\"col-md-6 col-sm-6 col-xs-12\" style=\"padding: 0 !important\">"+
                "\t\t\t<div class=\"c-header-inner\">"+
                "\t\t\t\t<div class=\"col-md-12 text-center c-header-content\">"+
                "\t\t\t\t\tCourse Highlights"+
                "\t\t\t\t</div>"+
                "\t\t\t</div>"+
                "\t"+
                "\t\t\t"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\t3550 + Practice Questions with Solutions."+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\t25 Units of Theory Covered for PAPER I & II respectively."+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\t25 Topic Wise Unit Solved Papers (USPs) [PAPER I & II respectively]."+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\t10 Volume Solved Papers (VSPs) [PAPER I & II respectively]."+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\t7\u00a0Model Solved Papers (MSPs) [PAPER I & II respectively]."+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\t5 Previous Year Solved Papers (PSPs) [PAPER I & II respectively]."+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\tComplete Prescribed Syllabus Covered."+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\tEasy to Understand Format."+
                "\t\t\t</div>"+
                "\t"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\tHighly Experienced and NET Qualified Faculty."+
                "\t\t\t</div>"+
                "\t"+
                "\t\t\t<div class=\"c-highlights-list pull-left\">"+
                "\t\t\t\t<i class=\"fa fa-check\" aria-hidden=\"true\"></i>\u00a0 "+
                "\t\t\t\tResult Oriented Study Material."+
                "\t\t\t</div>"+
                "\t\t\t"+
                "\t\t</div>"+
                "\t\t<div class=\"col-md-6 col-sm-6 col-xs-12 mobile-top25\" style=\"border-left: 1px solid #c7cdd2;padding: 0 !important\">"+
                "\t\t\t<div class=\"c-header-inner\">"+
                "\t\t\t\t<div class=\"col-md-12 text-center c-header-content\">"+
                "\t\t\t\t\tSubjects"+
                "\t\t\t\t</div>"+
                "\t\t\t</div>   "+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">General Paper - 1</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-paper-1-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">English</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-english-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Commerce</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-commerce-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Management</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-management-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Computer Science</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-computer-science-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Economics</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-economics-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Education</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-education-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">HRM</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-hrm-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Political Science</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-political-science-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Library Science</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-library-science-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div> "+
                "\t\t\t<div class=\"clear-bottom-border\">\u00a0</div>"+
                "\t\t\t<div class=\"c-course-section\">"+
                "\t\t\t\t<span class=\"c-course-name md18 sm16 xs15 pull-left lh200\">Law</span>"+
                "\t\t\t\t<span class=\"c-course-btn\">"+
                "\t\t\t\t\t<a href=\"http://bit.ly/ugc-net-law-achiever-course\" target=\"_blank\">Buy Now</a>"+
                "\t\t\t\t</span>"+
                "\t\t\t</div>"+
                "\t\t</div>"+

                "\t\t<div class=\"c-footer\">"+
                "\t\t\t<div class=\"col-md-12\">"+
                "\t\t\t\tFor More UGC NET Related Courses  "+
                "\t\t\t\t<span class=\"c-click\"><a href=\"https://www.learnwise.example/store/search?sortby=sellhtl&cat_id=2&category=UGC+NET\" target=\"_blank\">Click Here</a></span>"+
                "\t\t\t</div>"+
                "\t\t</div>"+
                "\t  </div>"+
                "\t</div></div>";
    }

}
