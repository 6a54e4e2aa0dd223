package cn.uc.paysdk.log.broadcast;

public class StackSample {
}
