// Stand-in for YSDK sign-in (com.tencent.ysdk): a relation answer.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
