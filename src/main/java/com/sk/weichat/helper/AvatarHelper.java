/*
 * Loads a user's avatar with Glide from a URL made of the api_server string, "avatar/", the user
 * id and ".png", through one shared instance.
 */
package com.sk.weichat.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;

public class AvatarHelper {
    private static final AvatarHelper INSTANCE = new AvatarHelper();

    public static AvatarHelper getInstance() {
        return INSTANCE;
    }

    public void displayAvatar(String userId, ImageView imageView, boolean thumb) {
        String url = imageView.getContext().getString(R.string.api_server) + "avatar/" + userId + ".png";
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
