/*
 * Checks the API client that the application's Dagger component provides, against a MockWebServer
 * started for each test. setUp points the app at the server through the appdistribution.base_url
 * system property before any test reaches the component, and tearDown clears it and stops the
 * server. Each test then calls listProjects through ResponseWrapper.fetchOrError and checks both
 * the request the server recorded and the wrapped result.
 */
package app.network

import app.api.service.ResponseWrapper
import app.core.DaggerAppComponent
import dev.firebase.appdistribution.AppDistributionApplication
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The API client as the application's component builds it, pointed at a local server. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
  private val server = MockWebServer()

  @Before
  fun setUp() {
    server.start()
    // server.url("/") gives the server's root URL, and the client's paths, such as
    // /app_distro/tester_api/v1/projects, follow it.
    System.setProperty("appdistribution.base_url", server.url("/").toString())
  }

  @After
  fun tearDown() {
    System.clearProperty("appdistribution.base_url")
    server.shutdown()
  }

  private fun component() =
      AppDistributionApplication.fromContext(RuntimeEnvironment.getApplication()) as DaggerAppComponent

  @Test
  fun listProjectsSendsTheStoredTokenAndReadsTheProjects() = runBlocking {
    val component = component()
    component.provideAuthTokenLocalDataSource().setAccessToken("token-1")
    server.enqueue(MockResponse().setBody(
        """{"projects":[{"id":"p1","name":"One","bundle_id":"com.one","release_count":2}]}"""))

    val result = ResponseWrapper.fetchOrError { component.getApiService().listProjects() }

    // takeRequest waits for the request the client sent, so the header checks see what actually
    // went over the wire.
    val request = server.takeRequest()
    assertEquals("/app_distro/tester_api/v1/projects", request.path)
    assertEquals("GoogleJWTToken token-1", request.getHeader("Authorization"))
    assertEquals("application/json", request.getHeader("Accept"))
    assertEquals("dev.firebase.appdistribution-v0.71(71)", request.getHeader("X-AppDistribution-AppVersion"))
    val project = result.data!!.projects.single()
    assertEquals("com.one", project.bundleId)
    assertEquals(2, project.releaseCount)
  }

  @Test
  fun anUnauthorizedAnswerComesBackAsAnUnauthorizedError() = runBlocking {
    // Only a bare 401 is queued; fetchOrError turns it into a result with no data, the status code
    // and an error flagged as unauthorized, rather than throwing.
    server.enqueue(MockResponse().setResponseCode(401))

    val result = ResponseWrapper.fetchOrError { component().getApiService().listProjects() }

    assertNull(result.data)
    assertEquals(401, result.code)
    assertTrue(result.error!!.isUnauthorized)
  }
}
