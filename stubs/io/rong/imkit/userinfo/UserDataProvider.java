// Stand-in for RongCloud IM Kit's io.rong.imkit.userinfo.UserDataProvider (not served by any
// registry): the app supplies user and group info on a cache miss.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}
