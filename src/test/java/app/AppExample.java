/*
 * Drives VpnBridge end to end against the real services. AppHost connects bindService to the three
 * service binders. The dart handler answers every call except "event" with the version property,
 * and each bridge call is awaited before the next one starts. After startVpn the last TUN
 * builder's settings are printed, and the run sleeps runMillis before reading status.
 */
package app;

import static app.AppHost.await;

import app.bridge.VpnBridge;
import com.micat.app.service.models.VpnOptions;
import io.flutter.plugin.common.MethodChannel;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import shadows.ShadowVpnServiceBuilder;

/**
 * The start: plays the hosts (Android under Robolectric, and Dart through the MethodChannel
 * stand-in) and makes Dart's calls in order, printing what each returns. Inputs are system
 * properties: action, init, setup, address, dns, packages, version, reason, runMillis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class AppExample {
    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void run() throws InterruptedException {
        AppHost host = new AppHost();
        MethodChannel channel = new MethodChannel();
        // Events are only printed, and every other method gets a reply so that the bridge's wait
        // for Dart completes.
        channel.dart = (method, arguments, result) -> {
            System.out.println("  Dart got " + method + (arguments == null ? "" : " " + arguments));
            if (!method.equals("event")) {
                result.success(System.getProperty("version", "1.0.0"));
            }
        };
        VpnBridge bridge = new VpnBridge(host.app, channel);
        print("bind", await(bridge::bind));
        // The lambda lets await supply the continuation as the bridge call's last argument.
        print("prepare", await(frame -> bridge.prepare(System.getProperty("action", "getConfig"), answer -> {
            System.out.println("  core answered " + answer);
            return Unit.INSTANCE;
        }, frame)));
        print("configure", await(frame -> bridge.configure(System.getProperty("init", "{}"), System.getProperty("setup", "{\"mode\":\"rule\"}"), data -> {
            System.out.println("  core set up " + data);
            return Unit.INSTANCE;
        }, () -> {
            System.out.println("  session started");
            return Unit.INSTANCE;
        }, frame)));
        // A comma-separated property that defaults to a single package.
        List<String> packages = List.of(System.getProperty("packages", "com.example.browser").split(","));
        print("startVpn", await(frame -> bridge.startVpn(new VpnOptions(true, System.getProperty("address", "172.19.0.1/30"), System.getProperty("dns", "172.19.0.2"), s4.SelectionAction.ACCEPT_SELECTED, packages), frame)));
        // The builder that startVpn last used, so its lists show what the TUN was built with.
        ShadowVpnServiceBuilder tun = ShadowVpnServiceBuilder.last;
        System.out.println("  TUN " + tun.addresses + " routes " + tun.routes + " dns " + tun.dnsServers + " apps " + tun.allowed);
        // The pause gives readStatus a running time to report.
        Thread.sleep(Long.getLong("runMillis", 50L));
        print("readStatus", await(bridge::readStatus));
        print("queryStatus", await(frame -> bridge.queryStatus(true, frame)));
        // readVersion waits at most 1000 ms for Dart's reply.
        print("readVersion", await(frame -> bridge.readVersion("getVersion", 1000, frame)));
        print("stopVpn", await(frame -> bridge.stopVpn(System.getProperty("reason", "user"), frame)));
        print("close", await(bridge::close));
    }
}
