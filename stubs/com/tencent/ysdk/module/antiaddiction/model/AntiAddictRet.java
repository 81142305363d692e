// Stand-in for YSDK sign-in (com.tencent.ysdk): an anti-addiction answer.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
}
