// Stand-in for YSDK sign-in (com.tencent.ysdk): a relation answer with the persons found.
package com.tencent.ysdk.module.user;

import java.util.Vector;

public class UserRelationRet {
    public int flag;
    public String msg;
    public int platform;
    public Vector<PersonInfo> persons;
}
