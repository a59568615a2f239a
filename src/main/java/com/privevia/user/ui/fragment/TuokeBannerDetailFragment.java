/*
 * Shows one banner's detail image. The constructor stores the banner in a field and also in the
 * arguments bundle. If the system recreates the fragment through the empty constructor,
 * onCreateView reads the banner back from that bundle. The inflated view is cached and returned
 * again on later onCreateView calls.
 */
package com.privevia.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.TuokeBannerDO;
import com.jallavio.cloud_keyuan.R;

public class TuokeBannerDetailFragment extends Fragment {

    public ImageView bannerImage ;
    public TuokeBannerDO banner;

    /**
     * Used when the system recreates the fragment; banner is then restored from the arguments in
     * onCreateView.
     */
    public TuokeBannerDetailFragment(){
    }

    public TuokeBannerDetailFragment(TuokeBannerDO banner){
        this.banner = banner;
        Bundle args = new Bundle();
        args.putSerializable("banner", banner);
        setArguments(args);
    }
    public View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating once and reusing rootView keeps the loaded image when the view is built again,
        // for example when a pager detaches and reattaches the page.
        if(rootView == null){
            rootView  = inflater.inflate(R.layout.fragment_tuoke_banner_detail, container, false);
            bannerImage = rootView.findViewById(R.id.iv_banner_detail);
            if(banner == null && getArguments() != null){
                banner = (TuokeBannerDO) getArguments().getSerializable("banner");
            }
            // If neither the field nor the arguments hold a banner, the image view stays empty.
            if(banner != null){
                ImageUtil.getInstance().loadImage(getContext(),banner.getImg_detail(),bannerImage);
            }
        }

        return rootView;
    }
}
