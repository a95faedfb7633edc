/*
 * Exercises the generated email starter end to end. A valid chain of recipient, subject, body and
 * attachment steps must yield a bean holding each value in call order. Invalid arguments must be
 * refused with a ValidatorException whose message names the parameter, the method and the failing
 * constraint.
 */
package io.welbetia.fluapigen.integrationtest;

import io.welbetia.fluapigen.validation.api.ValidatorException;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class EmailFluentApiStarterTest {

    @Test
    public void composesTheEmail() {
        File report = new File("report.pdf");
        File logo = new File("logo.png");

        // Recipients joined by and() are collected into one list in the order given, each tagged
        // with its kind, and each addAttachment starts a new attachment entry.
        EmailFluentApi.EmailBB email = EmailFluentApiStarter.to("to@example.org").and().cc("cc@example.org").and().bcc("bcc@example.org")
                .withSubject("Subject").withBody("Body")
                .addAttachment().withCustomName("Report").fromFile(report)
                .addAttachment().fromFile(logo)
                .sendEmail();

        assertEquals(3, email.recipients().size());
        assertEquals(EmailFluentApi.RecipientKind.TO, email.recipients().get(0).recipientKind());
        assertEquals("to@example.org", email.recipients().get(0).emailAddress());
        assertEquals(EmailFluentApi.RecipientKind.CC, email.recipients().get(1).recipientKind());
        assertEquals("cc@example.org", email.recipients().get(1).emailAddress());
        assertEquals(EmailFluentApi.RecipientKind.BCC, email.recipients().get(2).recipientKind());
        assertEquals("bcc@example.org", email.recipients().get(2).emailAddress());
        assertEquals("Subject", email.subject());
        assertEquals("Body", email.body());
        assertEquals(2, email.attachments().size());
        assertEquals(report, email.attachments().get(0).attachment());
        assertEquals("Report", email.attachments().get(0).attachmentName());
        assertEquals(logo, email.attachments().get(1).attachment());
        // An attachment added without withCustomName has a null name.
        assertNull(email.attachments().get(1).attachmentName());
    }

    @Test
    public void refusesInvalidParameters() {
        // Each call ends at the offending step, so the exception must come from that step itself;
        // the message is compared exactly, including the annotation's rendered attribute.
        assertRefused("Parameter 'emailAddress' of method 'to' failed validation: @Matches(value = \".*[@].*\")", () -> EmailFluentApiStarter.to("nobody"));
        assertRefused("Parameter 'emailAddress' of method 'cc' failed validation: @NotNull()", () -> EmailFluentApiStarter.cc(null));
        assertRefused("Parameter 'subject' of method 'withSubject' failed validation: @NotNull()", () -> EmailFluentApiStarter.bcc("a@b").withSubject(null));
        assertRefused("Parameter 'body' of method 'withBody' failed validation: @NotNull()", () -> EmailFluentApiStarter.to("a@b").withSubject("s").withBody(null));
    }

    /**
     * Fails unless the call throws a ValidatorException whose message equals the expected text
     * exactly.
     */
    private static void assertRefused(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(ValidatorException.class, call).getMessage());
    }

}
