package cn.uc.paysdk.log;

public class LogSender {
}
