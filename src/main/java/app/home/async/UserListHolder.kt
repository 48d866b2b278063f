package app.home.async

import com.zenretix.nearby.app.home.entity.UserList

/** 用于通过eventbus传递用户列表 */
class UserListHolder(val userList: UserList?)
