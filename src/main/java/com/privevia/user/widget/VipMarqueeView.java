/*
 * Makes text lines for a member marquee, each line naming a partly masked 11-character phone-style
 * number.
 */
package com.privevia.user.widget;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VipMarqueeView extends LinearLayout {

    // Builds 100 randomly generated, partly masked phone numbers for the marquee
    public static List<String> getVipPhoneList(){
        List<String> result = new ArrayList<>();
        // The second digit comes from sec; the third and the last four come from thr. Each number
        // is therefore 1, two digits, four asterisks and four digits; for example, picks 5, 2, 0,
        // 4, 7, 9 give 152****0479.
        String[] sec = {"3","5","6","7","8","9"};
        String[] thr = {"0","1","2","3","4","5","6","7","8","9"};
        for (int i=0; i<100; i++){
            Random random = new Random();
            String num = "刚刚，用户 " + "1"+sec[random.nextInt(sec.length)]+thr[random.nextInt(thr.length)]+"****"+thr[random.nextInt(thr.length)]+thr[random.nextInt(thr.length)]+thr[random.nextInt(thr.length)]+thr[random.nextInt(thr.length)]+" 开通了会员";
            result.add(num);
        }
        return result;
    }

    protected VipMarqueeView() {
        super(null);
    }

}
